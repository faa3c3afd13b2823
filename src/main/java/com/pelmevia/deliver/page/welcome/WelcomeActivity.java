/*
 * Full-screen splash that decides where the app goes next from the stored account. With a saved
 * user id, a cached user whose status is "1" and a network connection, it signs in again with the
 * cached phone and password and routes by the status the server returns. With no network it goes
 * straight to sign-in, and every other case waits three seconds on the welcome image before
 * opening sign-in. Each branch calls onPageBack after launching the next screen.
 */
package com.pelmevia.deliver.page.welcome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.UserBean;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.NetworkUtil;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.ActivityLauncher;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.store.pref.AccountPreferences;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Flowable;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {

    ImageView tvWelcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, as Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        tvWelcome = findViewById(R.id.tv_welcome);
        initView();
    }

    private void initView() {
        // A user id of zero or below means no account has been saved, so the splash goes to
        // sign-in after the delay.
        if (AccountPreferences.getInstance().getUserId() > 0) {
            // getUserInfo is read twice here; the status check runs only when the first read is
            // non-null, and only status "1" goes on to the automatic sign-in.
            if (SQLDbService.getUserInfo() != null && SQLDbService.getUserInfo().getStatus().equals("1")) {
                if (NetworkUtil.isNetworkAvailable(mActivity)) {
                    requestSignIn();
                } else {
                    ActivityLauncher.toSignInActivity(mActivity);
                    onPageBack();
                }
            } else {
                // postDelayed on the image view runs the jump on the main thread after 3000 ms,
                // keeping the splash visible for that time.
                tvWelcome.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityLauncher.toSignInActivity(mActivity);
                        onPageBack();
                    }
                }, 3000);
            }
        } else {
            tvWelcome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityLauncher.toSignInActivity(mActivity);
                    onPageBack();
                }
            }, 3000);
        }

    }

    private void requestSignIn() {
        UserBean user = SQLDbService.getUserInfo();
        // Both the stored phone and password must be non-empty; otherwise a shorter 2000 ms delay
        // leads to manual sign-in.
        if (!TextUtils.isEmpty(user.getPhone()) && !TextUtils.isEmpty(user.getPassword())) {
            String regId = JPushInterface.getRegistrationID(mActivity);
            Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().signIn(user.getPhone(), user.getPassword(), regId);
            RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<UserBean>(mActivity) {
                @Override
                public void onSuccess(UserBean bean, int code) {
                    // The server's id arrives as a string and is parsed to a long for the
                    // preference that initView checks on the next launch.
                    AccountPreferences.getInstance().saveUserId(Long.parseLong(bean.getId()));
                    // The cached user is replaced, not updated. The old row is deleted, and the
                    // local password is copied onto the response before it is inserted, so later
                    // launches can still sign in with it.
                    SQLDbService.deleteUser();
                    bean.setPassword(user.getPassword());
                    SQLDbService.insertUserInfo(bean);
                    // Status "1" opens the main screen and sets the push alias. "0" and "2" open
                    // sign-in with a code, and "2" also passes the reason. "3" opens the resume
                    // screen, and any other status launches nothing before onPageBack.
                    if (bean.getStatus().equals("1")) {
                        ActivityLauncher.toMainActivity(mActivity);
                        // The parsed numeric id goes in as the alias call's sequence argument and
                        // the user_id string as the alias.
                        JPushInterface.setAlias(mActivity, Integer.parseInt(bean.getId()), bean.getUser_id());
                    } else if (bean.getStatus().equals("0")) {
                        ActivityLauncher.toSignInActivity(mActivity, "3");
                    } else if (bean.getStatus().equals("2")) {
                        ActivityLauncher.toSignInActivity(mActivity, "2", bean.getReason());
                    } else if (bean.getStatus().equals("3")) {
                        ActivityLauncher.toResumeActivity(mActivity);
                    }
                    onPageBack();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable t) {
                    // Any request failure sends the user to manual sign-in, and the error message
                    // is shown as a toast.
                    ActivityLauncher.toSignInActivity(mActivity);
                    onPageBack();
                    RxToast.showToast(t.message);
                }
            });
        } else {
            tvWelcome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityLauncher.toSignInActivity(mActivity);
                    onPageBack();
                }
            }, 2000);
        }
    }
}
