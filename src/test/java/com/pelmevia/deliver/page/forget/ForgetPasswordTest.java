/*
 * Walks the reset-password flow end to end. Sign-in opens the forgot-password page, which asks the
 * server for an SMS code. The test reads the code the server recorded for that phone and purpose,
 * sets a new password, and the page closes itself. The still-open sign-in page then accepts the
 * new password and moves to the main screen. The local tap clicks first and idles afterwards, so
 * each click's posted work runs before the next step.
 */
package com.pelmevia.deliver.page.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.page.login.SignInActivity;
import com.pelmevia.deliver.page.login.SignInTest;
import com.pelmevia.deliver.page.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForgetPasswordTest extends AppTestBase {

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static void tap(Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // From sign-in, reset the password with the code the server sent, then sign in with the new one.
    @Test
    public void resetPasswordThenSignInWithIt() {
        SignInActivity signIn = openSignIn(SignInTest.signInIntent());
        tap(signIn, R.id.btn_forget_password);
        ForgetPasswordActivity page = launch(waitForStarted());

        type(page, R.id.activity_forget_password_phone_edt, "13800000001");
        tap(page, R.id.activity_forget_password_code_btn);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // No SMS arrives in tests, so the code comes from the server's record for this phone and
        // the "forget" purpose.
        type(page, R.id.activity_forget_password_code_edt, server.smsCode("13800000001", "forget"));
        type(page, R.id.activity_forget_password_password_edt, "654321");
        tap(page, R.id.activity_forget_password_btn);
        waitFor(page::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());

        type(signIn, R.id.activity_login_account_edt, "13800000001");
        type(signIn, R.id.activity_login_password_edt, "654321");
        tap(signIn, R.id.activity_login_login_btn);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(signIn.isFinishing());
    }
}
