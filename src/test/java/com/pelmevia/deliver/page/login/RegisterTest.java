/*
 * Covers the register page as reached from sign-in. It tests sending an SMS code and its
 * countdown, and a successful registration that stores the rider and moves on to the résumé page.
 * It also tests the order in which the form's checks reject input. Each tap is followed by idling
 * the main looper, and server replies are awaited through the toast they raise.
 */
package com.pelmevia.deliver.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.page.resume.ResumeActivity;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.store.pref.AccountPreferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTestBase {

    /** The register page as sign-in's "去注册" link opens it. */
    private static RegisterActivity openFromSignIn() {
        SignInActivity signIn = openSignIn(SignInTest.signInIntent());
        signIn.findViewById(R.id.btn_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return launch(waitForStarted());
    }

    private static void fill(RegisterActivity page, String phone, String code, String password, boolean agreed) {
        ((EditText) page.findViewById(R.id.activity_register_phone_edt)).setText(phone);
        ((EditText) page.findViewById(R.id.activity_register_code_edt)).setText(code);
        ((EditText) page.findViewById(R.id.activity_register_password_edt)).setText(password);
        ((CheckBox) page.findViewById(R.id.activity_register_user_agreement_check)).setChecked(agreed);
    }

    private static void tap(RegisterActivity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // SMS code with the 60 s countdown, registration, rider stored, on to the résumé.
    @Test
    public void registerSendsCodeAndGoesToResume() {
        RegisterActivity page = openFromSignIn();
        Button codeButton = page.findViewById(R.id.activity_register_code_btn);
        // Only the phone is needed to request a code; the other fields stay empty and the box
        // unticked.
        fill(page, "13900000009", "", "", false);
        tap(page, R.id.activity_register_code_btn);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Simulated time: 30 of the 60 seconds have passed, so the button shows the seconds left;
        // both 29 and 30 are accepted, depending on where the countdown's first tick lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().matches("(29|30)秒"));
        assertFalse(codeButton.isClickable());
        // Another 30 seconds ends the countdown, which restores the label and makes the button
        // clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重新验证", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());

        // Same phone as the code request, with the code the server recorded for the "registration"
        // purpose.
        fill(page, "13900000009", server.smsCode("13900000009", "registration"), "abc123", true);
        tap(page, R.id.activity_register_btn);
        Intent next = waitForStarted();
        assertEquals(ResumeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("注册成功，请完善个人信息", ShadowToast.getTextOfLatestToast());
        assertEquals(6L, AccountPreferences.getInstance().getUserId());
        assertEquals("13900000009", SQLDbService.getUserInfo().getPhone());
        assertEquals("abc123", SQLDbService.getUserInfo().getPassword());
        assertEquals("3", SQLDbService.getUserInfo().getStatus());
        assertTrue(page.isFinishing());
    }

    // The register checks in their order: phone, 11 digits, code, password, agreement box;
    // a wrong code is refused by the server.
    @Test
    public void registerChecksFieldsInOrder() {
        RegisterActivity page = openFromSignIn();
        // Each row is phone, code, password and the expected end of the toast. The box stays
        // unticked in every row, so the last row fails only on the agreement. The second row's
        // phone has 10 digits, one short of 11.
        String[][] cases = {
                {"", "", "", "请输入手机号"},
                {"1390000000", "123456", "abc123", "请填写正确的手机号"},
                {"13900000009", "", "abc123", "请输入验证码"},
                {"13900000009", "123456", "", "请输入密码"},
                {"13900000009", "123456", "abc123", "《隐私政策》，并点击同意后才可注册"},
        };
        for (String[] c : cases) {
            fill(page, c[0], c[1], c[2], false);
            tap(page, R.id.activity_register_btn);
            // endsWith lets a toast carry extra text before the expected part.
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith(c[3]));
        }
        // All fields pass the local checks and the box is ticked, but this code was never sent, so
        // the request reaches the server and is refused there; the page stays open.
        fill(page, "13900000009", "000000", "abc123", true);
        tap(page, R.id.activity_register_btn);
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }
}
