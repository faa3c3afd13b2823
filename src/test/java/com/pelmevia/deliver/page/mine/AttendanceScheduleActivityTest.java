/*
 * Opens the attendance schedule for the signed-in rider and checks, row by row, the weekday and
 * the text of its morning, afternoon and night shifts.
 */
package com.pelmevia.deliver.page.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelmevia.deliver.R;

import org.junit.Test;

public class AttendanceScheduleActivityTest extends SignedIn {

    /** The rider's schedule, one row a workday with its three shifts. */
    @Test
    public void listsTheRidersWorkdays() {
        AttendanceScheduleActivity page = launch(intent(AttendanceScheduleActivity.class));
        // Row 2 is Saturday: rows list only workdays, not every day of the week.
        View saturday = row(page.schedulingRc, 2);
        assertEquals(3, page.schedulingRc.getAdapter().getItemCount());
        assertText("周一", row(page.schedulingRc, 0), R.id.week);
        assertText("周六", saturday, R.id.week);
        assertText("休息", saturday, R.id.morning);
        assertText("11:00-14:00", saturday, R.id.afternoon);
        assertText("17:00-21:00", saturday, R.id.night);
    }
}
