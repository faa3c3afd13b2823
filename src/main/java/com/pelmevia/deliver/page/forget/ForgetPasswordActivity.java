/*
 * Lets a rider reset a forgotten password with two requests. The first sends an SMS code to the
 * phone number and then starts a 60-second countdown on the code button. The second submits the
 * phone number, new password and code. Both requests go through RestHelper and show a progress
 * dialog until BaseSubscriber reports success or error, and any error message is shown as a toast.
 * The TimeCount is created in onCreate and cancelled in onDestroy.
 */
package com.pelmevia.deliver.page.forget;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.Result;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Flowable;

/**
 * @Desc 忘记密码: SMS code (type "forget"), new password, back to sign-in on success
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;
    @BindView(R.id.activity_forget_password_phone_edt)
    EditText edPhone;
    @BindView(R.id.activity_forget_password_code_edt)
    EditText etCode;
    @BindView(R.id.activity_forget_password_password_edt)
    EditText etPassword;
    @BindView(R.id.activity_forget_password_code_btn)
    Button btnCode;
    /**
     * Created once in initView and started only after a send succeeds.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
    }

    private void initView() {
        toolBar.setTitle("忘记密码");
        // Counts down 60000 ms in 1000 ms steps. It is only created here, not started.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    }

    @OnClick(R.id.activity_forget_password_code_btn)
    public void btnForgetCode() {
        String phone = edPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast("请输入手机号码");
            return;
        }
        // Only the length is checked (at least 11 characters), so longer or non-digit text still
        // goes to the server.
        if (phone.length() < 11) {
            RxToast.showToast("请填写正确的手机号");
            return;
        }
        showProgressDialog("");
        // The second argument is the code type, and this page always sends "forget".
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().sendSmsCode(phone, "forget");
        RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<Result>(mActivity) {
            @Override
            public void onSuccess(Result result, int code) {
                dismissProgressDialog();
                RxToast.showToast("发送成功");
                // The countdown starts only once the server accepts the send, so after a failed
                // send the button stays usable.
                time.start();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable error) {
                // Every failure, whether from the network or the server, arrives as a
                // ResponseThrowable whose message ExceptionHandle already worded for the rider.
                dismissProgressDialog();
                RxToast.showToast(error.message);
            }
        });
    }

    @OnClick(R.id.activity_forget_password_btn)
    public void submitBtn() {
        String phone = edPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The password is trimmed too, so spaces the rider typed at either end are dropped. No
        // length rule is checked here.
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast("请输入手机号");
            return;
        }
        if (phone.length() < 11) {
            RxToast.showToast("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            RxToast.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            RxToast.showToast("请输入新密码");
            return;
        }
        showProgressDialog("");
        // The argument order is phone, password, code, which differs from the order of the fields
        // on screen.
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().submitForget(phone, password, code);
        RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<Result>(mActivity) {
            @Override
            public void onSuccess(Result result, int code) {
                dismissProgressDialog();
                RxToast.showToast("密码修改成功，请重新登录");
                // Sign-in stays open underneath, so leaving this page returns to it.
                onPageBack();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable error) {
                dismissProgressDialog();
                RxToast.showToast(error.message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, which would otherwise keep setting text on the button of
        // a destroyed page.
        time.cancel();
        super.onDestroy();
    }

    /**
     * This is an inner class so it can reach btnCode. It keeps the activity reachable until it is
     * cancelled or finishes.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Reached after the full 60 seconds. It relabels the button 重新验证 and makes it
            // clickable again so the rider can request a new code.
            btnCode.setText("重新验证");
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Set on every tick, not once at start, so the button stays locked for the whole
            // countdown.
            btnCode.setClickable(false);
            // Integer division by 1000 drops the remainder, so 45800 ms left shows "45秒" and the
            // last tick before onFinish can show "0秒".
            btnCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
