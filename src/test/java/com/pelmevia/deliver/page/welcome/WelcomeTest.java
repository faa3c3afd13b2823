package com.pelmevia.deliver.page.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.model.UserBean;
import com.pelmevia.deliver.page.login.SignInActivity;
import com.pelmevia.deliver.page.main.MainActivity;
import com.pelmevia.deliver.page.resume.ResumeActivity;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.store.pref.AccountPreferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WelcomeTest extends AppTestBase {

    private static Intent welcome() {
        return new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
    }

    /** What an earlier sign-in left behind: the rider's id and the rider with its password. */
    private static void stored(String id, String phone, String password, String status) {
        UserBean user = new UserBean();
        user.setId(id);
        user.setPhone(phone);
        user.setPassword(password);
        user.setStatus(status);
        SQLDbService.insertUserInfo(user);
        AccountPreferences.getInstance().saveUserId(Long.parseLong(id));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // With no stored rider, the welcome screen waits 3 s and goes on to sign-in.
    @Test
    public void noStoredRiderGoesToSignInAfterThreeSeconds() {
        WelcomeActivity activity = launch(welcome());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // A stored approved rider signs in again and goes on by the server's status; others wait for sign-in.
    @Test
    public void storedRiderRoutesByStatus() throws InterruptedException {
        stored("1", "13800000001", "123456", "1");
        launch(welcome());
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());

        stored("3", "13800000003", "123456", "1");   // back under review since the last sign-in
        launch(welcome());
        Intent in = waitForStarted();
        assertEquals(SignInActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("3", in.getStringExtra("status"));
        assertEquals("0", SQLDbService.getUserInfo().getStatus());

        stored("4", "13800000004", "123456", "1");
        launch(welcome());
        in = waitForStarted();
        assertEquals("2", in.getStringExtra("status"));
        assertEquals("身份证照片不清晰，请重新提交", in.getStringExtra("reason"));

        stored("5", "13800000005", "123456", "1");
        launch(welcome());
        assertEquals(ResumeActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // a stored rider not approved: no sign-in call, sign-in page after 3 s
        stored("3", "13800000003", "123456", "0");
        launch(welcome());
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a password changed elsewhere: sign-in page with the server's message
        stored("1", "13800000001", "654321", "1");
        launch(welcome());
        in = waitForStarted();
        assertEquals(SignInActivity.class.getName(), in.getComponent().getClassName());
        assertNull(in.getStringExtra("status"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // no network: straight to sign-in, without a sign-in call failing
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        stored("1", "13800000001", "123456", "1");
        int toasts = ShadowToast.shownToastCount();
        launch(welcome());
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
        Thread.sleep(300);   // time for a reply that should not come
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
