/*
 * Tests of the rider's "mine" screen check the name and today's figures from the server and the
 * intents its entries start. They also cover the online-state popup menu, where each choice is
 * sent to the server and reflected in the button and the stored rider. Both tests end by signing
 * in again to check the online state kept on the server.
 */
package com.pelmevia.deliver.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.page.setting.VoiceSettingsActivity;
import com.pelmevia.deliver.store.database.SQLDbService;

import org.junit.Test;

public class MineActivityTest extends SignedIn {

    /** Name and today's figures, the entries to statistics, schedule, reminders and range, then log out. */
    @Test
    public void showsFiguresOpensEntriesAndLogsOut() {
        MineActivity mine = launch(intent(MineActivity.class));
        assertEquals("张三", mine.name.getText().toString());
        // The balance is awaited because it arrives from the server after the screen opens, while
        // the name is shown at once.
        waitFor(() -> mine.balance.getText().toString().equals("128.50"));
        assertEquals("0", mine.completedToday.getText().toString());
        assertEquals("1", mine.ranking.getText().toString());
        assertEquals(View.VISIBLE, mine.mineSchedule.getVisibility());

        assertEquals(StatisticsActivity.class.getName(), open(mine.mineCount).getComponent().getClassName());
        assertEquals(AttendanceScheduleActivity.class.getName(), open(mine.mineSchedule).getComponent().getClassName());
        assertEquals(VoiceSettingsActivity.class.getName(), open(mine.mineRing).getComponent().getClassName());
        Intent range = open(mine.mineLocation);
        assertEquals(RangeDetailActivity.class.getName(), range.getComponent().getClassName());
        assertEquals(1, range.getIntExtra("type", 0));
        assertEquals("朝阳区", range.getStringExtra("range"));
        // The latitude travels as a Serializable Double, so it is read with getSerializableExtra
        // rather than as a primitive.
        assertEquals(39.9219, (Double) range.getSerializableExtra("latitude"), 1e-9);

        tap(mine.findViewById(R.id.btn_logout));
        waitFor(mine::isFinishing);
        signInToMain("13800000001");
        // After logging out and signing back in, the stored online state is "2", the code the menu
        // uses for offline.
        assertEquals("2", SQLDbService.getUserInfo().getOnline());
    }

    /** The online-state menu: each choice sends its code; the button, its badge and the stored rider follow. */
    @Test
    public void onlineMenuSetsEachState() {
        MineActivity mine = launch(intent(MineActivity.class));
        assertEquals("上线中 >", mine.online.getText().toString());
        // Each row holds the menu item id, the code it sends, the button text and the background
        // resource expected after it.
        Object[][] choices = {
                {R.id.popwindow_rest, "3", "休息中 >", R.drawable.round_retangle_yellow_fill},
                {R.id.popwindow_online, "1", "上线中 >", R.drawable.round_retangle_grey},
                {R.id.popwindow_offonline, "2", "下线中 >", R.drawable.round_retangle_red_fill}};
        for (Object[] choice : choices) {
            tap(mine.online);
            assertTrue(mine.onlineWindow.isShowing());
            mine.onlineWindow.getContentView().findViewById((int) choice[0]).performClick();
            assertFalse(mine.onlineWindow.isShowing());
            // The stored rider changes only after the server answers, so the code is polled.
            waitFor(() -> choice[1].equals(SQLDbService.getUserInfo().getOnline()));
            assertEquals(choice[2], mine.online.getText().toString());
            assertEquals(choice[3], shadowOf(mine.online.getBackground()).getCreatedFromResId());
        }
        signInToMain("13800000001");
        // The last choice was offline, and signing in again reads "2" back, so the state was kept
        // on the server.
        assertEquals("2", SQLDbService.getUserInfo().getOnline());
    }
}
