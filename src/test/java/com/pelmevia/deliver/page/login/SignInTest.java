/*
 * Robolectric tests drive the sign-in screen the way a rider would and then check three outcomes:
 * which screen the app started, what it stored in the account preferences and the SQL user table,
 * and whether sign-in finished. signIn fills both fields and taps the button. started() waits for
 * the next started activity and keeps only its class name. Each phone number leads to a different
 * server reply, so one open page can be signed in several times in a row to reach each route.
 */
package com.pelmevia.deliver.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.page.check.CheckActivity;
import com.pelmevia.deliver.page.check.NotPassActivity;
import com.pelmevia.deliver.page.main.MainActivity;
import com.pelmevia.deliver.page.resume.ResumeActivity;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.store.pref.AccountPreferences;
import com.vondear.rxui.view.dialog.RxDialogSure;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    /**
     * Tests add the "status" and "reason" extras to this intent before opening the page.
     */
    public static Intent signInIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
    }

    /** Types phone and password as the rider would and taps the sign-in button. */
    static void signIn(SignInActivity page, String phone, String password) {
        ((EditText) page.findViewById(R.id.activity_login_account_edt)).setText(phone);
        ((EditText) page.findViewById(R.id.activity_login_password_edt)).setText(password);
        page.findViewById(R.id.activity_login_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // lets the debounced buttons take the next tap
    }

    /**
     * Extras are dropped here, so tests that need one, such as the not-passed reason, call
     * waitForStarted directly.
     */
    private static String started() {
        return waitForStarted().getComponent().getClassName();
    }

    // Empty fields are refused, a wrong password shows the server's message, then the rider is
    // stored and the approved rider reaches the main screen.
    @Test
    public void signInStoresRiderAndOpensMain() {
        SignInActivity page = openSignIn(signInIntent());
        // With both fields empty the toast names the phone, so the phone is checked before the
        // password.
        signIn(page, "", "");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        signIn(page, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Both refusals happen on the device before any request, which is why they are asserted at
        // once while the wrong password below must be awaited.
        assertNull(ShadowDialog.getLatestDialog());   // no progress dialog: nothing was sent
        signIn(page, "13800000001", "000000");
        // The wrong-password text comes back from the server asynchronously, so the test polls for
        // it instead of asserting once.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        signIn(page, "13800000001", "123456");
        assertEquals(MainActivity.class.getName(), started());
        // The preferences hold user id 1 while the stored rider row has user_id "1001", so these
        // are two separate ids and a change must not merge them.
        assertEquals(1L, AccountPreferences.getInstance().getUserId());
        assertEquals("13800000001", SQLDbService.getUserInfo().getPhone());
        assertEquals("123456", SQLDbService.getUserInfo().getPassword());
        assertEquals("1001", SQLDbService.getUserInfo().getUser_id());
        // Only the route to the main screen finishes sign-in; compare the assertFalse after the
        // résumé route.
        assertTrue(page.isFinishing());
    }

    // Routing by the status the server gives: 1 main, 0 review page, 2 not-passed page with the
    // reason, 3 résumé; only the main screen closes sign-in.
    @Test
    public void signInRoutesByStatus() {
        SignInActivity page = openSignIn(signInIntent());
        signIn(page, "13800000003", "123456");
        assertEquals(CheckActivity.class.getName(), started());
        // The stored status is "0" after routing to the review page, so the rider row is written
        // even when the main screen is not opened.
        assertEquals("0", SQLDbService.getUserInfo().getStatus());

        signIn(page, "13800000004", "123456");
        Intent notPass = waitForStarted();
        assertEquals(NotPassActivity.class.getName(), notPass.getComponent().getClassName());
        // The server's refusal reason is passed on in the "title" extra, not "reason".
        assertEquals("身份证照片不清晰，请重新提交", notPass.getStringExtra("title"));

        signIn(page, "13800000005", "123456");
        assertEquals(ResumeActivity.class.getName(), started());
        assertEquals(5L, AccountPreferences.getInstance().getUserId());
        // The page is still open after the review, not-passed and résumé routes, so the same page
        // is reused for the last sign-in.
        assertFalse(page.isFinishing());

        signIn(page, "13800000002", "123456");
        assertEquals(MainActivity.class.getName(), started());
        // A later sign-in replaces the stored rider: the phone is now the second number.
        assertEquals("13800000002", SQLDbService.getUserInfo().getPhone());
    }

    // The "status" extra: 1 shows the signed-in-elsewhere dialog, 2 the not-passed page with its
    // reason, 3 the review page.
    @Test
    public void statusExtraShowsDialogOrReviewPages() {
        // These cases need no sign-in: the page acts on the "status" extra as soon as it opens.
        openSignIn(signInIntent().putExtra("status", "1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("该账号在另一端登录", ((RxDialogSure) dialog).getContentView().getText().toString());
        ((RxDialogSure) dialog).getSureView().performClick();
        // Tapping the dialog's sure button dismisses it.
        assertFalse(dialog.isShowing());

        openSignIn(signInIntent().putExtra("status", "2").putExtra("reason", "照片不清晰"));
        // Launching the started intent shows that the "reason" extra reaches the not-passed page's
        // text.
        NotPassActivity notPass = launch(waitForStarted());
        assertEquals("照片不清晰", ((TextView) notPass.findViewById(R.id.not_pass_reason_tv)).getText().toString());

        openSignIn(signInIntent().putExtra("status", "3"));
        CheckActivity check = launch(waitForStarted());
        assertEquals("您的资料已提交，正在审核中，请耐心等待",
                ((TextView) check.findViewById(R.id.check_message_tv)).getText().toString());
    }
}
