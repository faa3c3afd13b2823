/*
 * Runs the sign-in screen: on creation it styles the register link, asks for any storage and
 * location permissions not yet granted, and reacts to a status extra passed in the launching
 * intent. The login button sends the phone, the password and the JPush registration id. A
 * successful reply replaces the stored user, and the account status then picks the next screen;
 * only status "1" closes this page. A CloseSignPage event on the Otto bus also closes it, and
 * RegisterActivity posts that event before it starts a new sign-in.
 */
package com.pelmevia.deliver.page.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.squareup.otto.Subscribe;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderMessage;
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
import com.vondear.rxui.view.dialog.RxDialogSure;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Desc 登录页
 */
public class SignInActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;
    @BindView(R.id.activity_login_account_edt)
    EditText etPhone;
    @BindView(R.id.activity_login_password_edt)
    EditText etPassword;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    /**
     * Request code passed to EasyPermissions for the combined storage and location request.
     */
    private static final int LOCATION_STATUS = 100;
    /**
     * Read from the intent extras in onCreate; when an extra is absent the field stays null, which
     * initView treats as no status.
     */
    private String status;
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        status = getIntent().getStringExtra("status");
        reason = getIntent().getStringExtra("reason");
        initView();
    }

    private void initView() {
        toolBar.cancelNavi();
        toolBar.setTitle("登录");
        SpannableStringBuilder style = new SpannableStringBuilder("还没有账号，去注册");
        // The text has 9 characters: span 0 to 6 colours the first six, up to and including the
        // comma, grey, and span 6 to 9 colours the last three orange.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#f5a81f")), 6, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btnRegister.setText(style);
        //权限获取
        List<String> PermissionList = new ArrayList<>();
        PermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // Collects the ungranted permissions into a comma-joined string; for example, with only
        // the two location permissions missing it ends as "A,B,", the trailing comma is cut off,
        // and the split gives a 2-element array.
        String permissions = "";
        for (int i = 0; i < PermissionList.size(); i++) {
            // This local int shadows the status field; the field string is read again after the
            // loop.
            int status = ActivityCompat.checkSelfPermission(mActivity, PermissionList.get(i));
            if (status != PackageManager.PERMISSION_GRANTED) {
                permissions = permissions + PermissionList.get(i) + ",";
            }
        }
        if (!TextUtils.isEmpty(permissions)) {
            String[] permissionList = permissions.substring(0, permissions.length() - 1).split(",");
            // Rechecks the reduced list through EasyPermissions before requesting, sending an
            // empty rationale and the code LOCATION_STATUS.
            if (!EasyPermissions.hasPermissions(mActivity, permissionList)) {
                EasyPermissions.requestPermissions(this, "", LOCATION_STATUS, permissionList);
            }
        }
        // Status extra: "1" shows a dialog saying the account signed in elsewhere, "2" opens the
        // not-passed screen with the reason extra, and "3" opens the check screen; a null, empty
        // or any other value does nothing.
        if (!TextUtils.isEmpty(status) && status.equals("1")) {
            //账号在另一端登录时提示
            final RxDialogSure rxDialogSure = new RxDialogSure(mActivity);
            rxDialogSure.getTitleView().setText("提示");
            rxDialogSure.getContentView().setText("该账号在另一端登录");
            rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxDialogSure.cancel();
                }
            });
            rxDialogSure.show();
        } else if (!TextUtils.isEmpty(status) && status.equals("2")) {
            ActivityLauncher.toNotPassActivity(mActivity, reason);
        } else if (!TextUtils.isEmpty(status) && status.equals("3")) {
            ActivityLauncher.toCheckActivity(mActivity);
        }
    }

    @OnClick(R.id.activity_login_login_btn)
    public void btnLogin() {
        requestLogin();
    }

    @OnClick(R.id.btn_register)
    public void btnRegister() {
        ActivityLauncher.toRegisterActivity(mActivity);
    }

    /**
     * Passes the system result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied; both are empty, so the result changes nothing on this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Unlike registration, the fields are not trimmed and the phone length is not checked; only an
     * empty field stops the request.
     */
    private void requestLogin() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            RxToast.showToast("请输入密码");
            return;
        }
        // The JPush registration id of this device is sent as the third sign-in argument.
        String mRegistrationID = JPushInterface.getRegistrationID(mActivity);
        showProgressDialog("");
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().
                signIn(phone, password, mRegistrationID);
        RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<UserBean>(mActivity) {
            @Override
            public void onSuccess(UserBean userBean, int code) {
                dismissProgressDialog();
                // As in registration, the id string is parsed to a long for the preferences and
                // the stored user is replaced, with the typed password set on the bean.
                AccountPreferences.getInstance().saveUserId(Long.parseLong(userBean.getId()));
                SQLDbService.deleteUser();
                userBean.setPassword(password);
                SQLDbService.insertUserInfo(userBean);
                // Status "1" opens the main screen, sets the JPush alias to user_id with the
                // numeric id as the sequence number, and closes this page. "0", "2" and "3" open
                // the check, not-passed and resume screens but leave this page open, and any other
                // status only saves the user.
                if (userBean.getStatus().equals("1")) {
                    ActivityLauncher.toMainActivity(mActivity);
                    JPushInterface.setAlias(mActivity, Integer.parseInt(userBean.getId()), userBean.getUser_id());
                    onPageBack();
                } else if (userBean.getStatus().equals("0")) {
                    ActivityLauncher.toCheckActivity(mActivity);
                } else if (userBean.getStatus().equals("2")) {
                    ActivityLauncher.toNotPassActivity(mActivity, userBean.getReason());
                } else if (userBean.getStatus().equals("3")) {
                    ActivityLauncher.toResumeActivity(mActivity);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable error) {
                dismissProgressDialog();
                RxToast.showToast(error.message);
            }
        });
    }

    /**
     * Receives the event that RegisterActivity posts from its login link, so the old sign-in page
     * closes before the new one appears.
     */
    @Subscribe
    public void closePage(OrderMessage.CloseSignPage message) {
        onPageBack();
    }

    @OnClick(R.id.btn_forget_password)
    public void btnForgetPassword() {
        ActivityLauncher.toForgetPasswordActivity(mActivity);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }
}
