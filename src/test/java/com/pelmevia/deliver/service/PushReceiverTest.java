/*
 * Drives the push handling from a signed-in main screen: a type 5 push plays the click_sure_order
 * sound once, and a type 1 push carrying an order number leaves that number out of list 0. A type
 * 6 push finishes the main screen, clears the stored user and opens sign-in with status 1, and
 * that screen's dialog reads 该账号在另一端登录.
 */
package com.pelmevia.deliver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelmevia.deliver.page.login.SignInActivity;
import com.pelmevia.deliver.page.main.MainScreens;
import com.pelmevia.deliver.store.database.SQLDbService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PushReceiverTest extends MainScreens {

    @Test
    public void playsOn5PassesOrdersToTheListsAndSignsOutOn6() {
        signIn();
        push("5", "", "");
        assertPlayed(1, "click_sure_order");
        push("1", NO + "01", "");
        assertFalse(orders(0).contains(NO + "01"));

        push("6", "", "");
        Intent signIn = waitForStarted();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("1", signIn.getStringExtra("status"));
        assertTrue(main.isFinishing());
        assertNull(SQLDbService.getUserInfo()); // so the next start opens sign-in
        // Launching the captured intent is what shows that status 1 makes sign-in open its dialog.
        launch(signIn);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该账号在另一端登录"));
    }
}
