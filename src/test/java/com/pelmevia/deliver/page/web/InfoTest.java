/*
 * Opens the register page's agreement and privacy links and checks each InfoActivity they start.
 * shown waits for the content text, requires some direct TextView child of the toolbar to carry
 * the expected title, and returns the content. The test then checks that the content holds the
 * server's wording with its HTML tags rendered away.
 */
package com.pelmevia.deliver.page.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevia.deliver.AppTestBase;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.page.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InfoTest extends AppTestBase {

    private static String shown(InfoActivity page, String title) {
        // Despite its id, the content view is read here as a TextView.
        TextView content = page.findViewById(R.id.activity_web_webview);
        waitFor(() -> content.getText().length() > 0);
        ViewGroup toolbar = page.findViewById(R.id.sq_toolbar);
        boolean titled = false;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // OR-ing means any one matching child makes the page titled; the loop still visits
            // every child.
            titled |= child instanceof TextView && ((TextView) child).getText().toString().equals(title);
        }
        assertTrue(title, titled);
        return content.getText().toString();
    }

    // The register page's agreement and policy links show the server's HTML texts.
    @Test
    public void registerLinksShowAgreementAndPolicy() {
        RegisterActivity register = launch(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        register.findViewById(R.id.activity_register_user_agreement_tv).performClick();
        // Idling lets the click start the next page before waitForStarted looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        String agreement = shown(launch(waitForStarted()), "服务协议");
        assertTrue(agreement, agreement.startsWith("骑手服务协议"));
        // No literal tag is left in the text, so the HTML was rendered rather than shown raw.
        assertTrue(agreement, agreement.contains("一、骑手应如实填写个人资料") && !agreement.contains("<p>"));

        register.findViewById(R.id.activity_register_privacy_policy_tv).performClick();
        String policy = shown(launch(waitForStarted()), "隐私政策");
        assertTrue(policy, policy.contains("我们仅为完成配送收集您的手机号") && !policy.contains("<h3>"));
    }
}
