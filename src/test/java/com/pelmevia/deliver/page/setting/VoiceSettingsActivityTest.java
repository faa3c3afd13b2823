/*
 * Checks the reminder settings page for the rider SignedIn signs in. All three boxes start
 * checked; two are turned off and the toolbar's first item saves and closes the page. The stored
 * user then holds 1 0 0 for the send-order, phone and grab flags, and signing in again reads the
 * same values.
 */
package com.pelmevia.deliver.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmevia.deliver.model.UserBean;
import com.pelmevia.deliver.page.mine.SignedIn;
import com.pelmevia.deliver.store.database.SQLDbService;

import org.junit.Test;

public class VoiceSettingsActivityTest extends SignedIn {

    /** The boxes show the stored reminders; a change goes out with setVoice and is stored. */
    @Test
    public void sendsAndStoresTheReminders() {
        VoiceSettingsActivity page = launch(intent(VoiceSettingsActivity.class));
        assertTrue(page.cbSendOrder.isChecked() && page.voiceMinute.isChecked() && page.btnGrabOrder.isChecked());
        tap(page.btnGrabOrder);
        tap(page.voiceMinute);
        tap(menuItem(page.toolBar));
        waitFor(page::isFinishing);
        UserBean stored = SQLDbService.getUserInfo();
        // Only the send-order box stays checked, so just its flag is 1 in the paidan, phone, grab
        // order.
        assertEquals("1 0 0", stored.getPaidan_status() + " " + stored.getPhone_status() + " " + stored.getGrab_status());

        signInToMain("13800000001");
        stored = SQLDbService.getUserInfo();
        // After a fresh sign-in the stored flags still read 1 0 0.
        assertEquals("1 0 0", stored.getPaidan_status() + " " + stored.getPhone_status() + " " + stored.getGrab_status());
    }
}
