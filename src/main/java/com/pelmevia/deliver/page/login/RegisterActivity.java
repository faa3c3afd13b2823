/*
 * Drives the registration screen: it checks the phone, SMS code, password and agreement box, asks
 * the server for an SMS code, and submits the registration. Both requests go through RestHelper
 * with a BaseSubscriber whose onSuccess or onError closes the progress dialog and shows a toast. A
 * successful SMS request starts the 60-second TimeCount, which keeps the code button unclickable
 * and shows the seconds left; onDestroy cancels it. A successful registration replaces the stored
 * user and moves on to the resume screen, while the login link hands control back to a new sign-in
 * page.
 */
package com.pelmevia.deliver.page.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.model.Result;
import com.pelmevia.deliver.model.UserBean;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.ActivityLauncher;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.store.pref.AccountPreferences;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Flowable;

/**
 * @Desc 注册页
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.activity_register_phone_edt)
    EditText edPhone;
    @BindView(R.id.activity_register_code_edt)
    EditText etCode;
    @BindView(R.id.activity_register_password_edt)
    EditText etPassword;
    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;
    @BindView(R.id.activity_register_code_btn)
    Button btnCode;
    @BindView(R.id.activity_register_user_agreement_check)
    CheckBox agreement;
    /**
     * Created once in initView and reused for every successful code request; cancelled in
     * onDestroy.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    private void initView() {
        toolBar.setTitle("注册");
        // 60000 ms in total with a 1000 ms tick, so the button counts down once per second for a
        // minute before onFinish makes it clickable again.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    }

    @OnClick(R.id.activity_register_login_ll)
    public void btnLogin() {
        // SignInActivity.closePage listens for this event, so a sign-in page still on the stack
        // closes before the new one is launched; this page then closes too.
        BusProvider.getBusInstance().post(new OrderMessage.CloseSignPage());
        ActivityLauncher.toSignInActivity(mActivity);
        onPageBack();
    }

    @OnClick(R.id.activity_register_code_btn)
    public void btnRegisterCode() {
        getSmsCode();
    }

    /**
     * Only checks that the trimmed phone is non-empty and at least 11 characters long; for
     * example, a 10-digit number is rejected, while 12 characters are passed on to the server.
     */
    private void getSmsCode() {
        String phone = edPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast("请输入手机号码");
            return;
        }
        if (phone.length() < 11) {
            RxToast.showToast("请填写正确的手机号");
            return;
        }
        showProgressDialog("");
        // The second argument tells the server which kind of SMS code to send; the reply is used
        // only to start the countdown.
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().sendSmsCode(phone, "registration");
        RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<Result>(mActivity) {
            @Override
            public void onSuccess(Result result, int code) {
                dismissProgressDialog();
                RxToast.showToast("发送成功");
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button clickable for an immediate retry.
                time.start();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable error) {
                dismissProgressDialog();
                RxToast.showToast(error.message);
            }
        });
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: phone present, phone
     * at least 11 characters, code present, password present, agreement checked. Only after all of
     * them pass is the registration sent.
     */
    @OnClick(R.id.activity_register_btn)
    public void registerBtn() {
        String phone = edPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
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
            RxToast.showToast("请输入密码");
            return;
        }
        if (!agreement.isChecked()) {
            RxToast.showToast("请阅读《OK骑手服务协议》和《隐私政策》，并点击同意后才可注册");
            return;
        }
        showProgressDialog("");
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().registerDeliver(phone, code, password);
        RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<UserBean>(mActivity) {
            @Override
            public void onSuccess(UserBean userBean, int code) {
                dismissProgressDialog();
                RxToast.showToast("注册成功，请完善个人信息");
                dismissProgressDialog();
                // The server returns the id as a string, and it is parsed to a long for the
                // preferences; an id that is not numeric throws NumberFormatException here.
                AccountPreferences.getInstance().saveUserId(Long.parseLong(userBean.getId()));
                // Removes the stored user record before the insert below, in the same order
                // SignInActivity uses after login.
                SQLDbService.deleteUser();
                // The typed password is set on the bean before saving, so the stored record
                // carries the password the user entered.
                userBean.setPassword(password);
                SQLDbService.insertUserInfo(userBean);
                ActivityLauncher.toResumeActivity(mActivity);
                onPageBack();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable error) {
                dismissProgressDialog();
                RxToast.showToast(error.message);
            }
        });
    }

    /**
     * Drives the SMS button: each tick blocks clicks and shows the whole seconds left, and
     * finishing restores the button. It is an inner, non-static class so it can reach btnCode, and
     * that reference is why onDestroy must cancel it.
     */
    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btnCode.setText("重新验证");
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnCode.setClickable(false);
            // Integer division drops the remainder; for example, 42700 ms left shows as 42.
            btnCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the superclass teardown so no later tick or finish callback writes to
        // btnCode after the activity is gone.
        time.cancel();
        super.onDestroy();
    }

    /**
     * Otto delivers CloseRegisterPage events here only while this activity is registered on the
     * bus; each event closes the page.
     */
    @Subscribe
    public void closeRegister(OrderMessage.CloseRegisterPage message) {
        onPageBack();
    }


    @OnClick(R.id.activity_register_user_agreement_tv)
    public void deliverServer() {
        // Both info links open the same info screen and differ only in the content key and title
        // they pass.
        ActivityLauncher.toInfoActivity(mActivity, "delivery", "服务协议");
    }

    @OnClick(R.id.activity_register_privacy_policy_tv)
    public void deliverPolicy() {
        ActivityLauncher.toInfoActivity(mActivity, "policy", "隐私政策");
    }
}
