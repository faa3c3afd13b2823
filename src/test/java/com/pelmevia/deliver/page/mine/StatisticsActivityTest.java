/*
 * Checks the monthly statistics page and its business-details page for the rider SignedIn signs
 * in. The first test reads the current month's zero figures and picks a year and month in the
 * dialog. It checks the new figures and the month text, then follows the details link (which
 * carries that month) and the withdrawal link. The second test launches the details page for the
 * same month and reads its shop rows and each shop's nested day rows.
 */
package com.pelmevia.deliver.page.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.pelmevia.deliver.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StatisticsActivityTest extends SignedIn {

    /** This month's figures, another month from the picker, on to the details and to withdrawal. */
    @Test
    public void showsMonthFiguresAndOpensDetailsAndWithdrawal() {
        StatisticsActivity page = launch(intent(StatisticsActivity.class));
        // The money text turning "0.00" marks the first month's reply as bound; the order count is
        // read only after it.
        waitFor(() -> page.money.getText().toString().equals("0.00"));
        assertEquals("0", page.orderFinish.getText().toString());

        tap(page.timeTx);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view holds the year picker as its first child and the month picker as its
        // second.
        ViewGroup pickers = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) pickers.getChildAt(0)).setValue(2024);
        ((NumberPicker) pickers.getChildAt(1)).setValue(5);
        // Confirming applies the chosen month and reloads; the wait below holds until that month's
        // 16.50 is shown.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> page.money.getText().toString().equals("16.50"));
        assertEquals("3", page.orderFinish.getText().toString());
        assertEquals("1", page.orderCancel.getText().toString());
        assertEquals("2024-05", page.timeTx.getText().toString());

        // open taps the view and returns the intent it started; the details page gets the month as
        // "time" in the same yyyy-MM form as the label.
        Intent details = open(page.activityDetail);
        assertEquals(BusinessDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2024-05", details.getStringExtra("time"));
        assertEquals(WithdrawCashActivity.class.getName(),
                open(page.findViewById(R.id.tixian)).getComponent().getClassName());
    }

    /** The month's shops, each with its day rows. */
    @Test
    public void listsShopsWithTheirDays() {
        BusinessDetailsActivity page = launch(intent(BusinessDetailsActivity.class).putExtra("time", "2024-05"));
        // row waits for the reply to fill the adapter and lays the list out so a view holder
        // exists at that position.
        View first = row(page.businessRc, 0);
        assertEquals(2, page.businessRc.getAdapter().getItemCount());
        assertText("老王饺子馆单", first, R.id.order_list_name);
        assertText("鲜果时光单", row(page.businessRc, 1), R.id.order_list_name);
        // Each shop row holds its own RecyclerView of days, so row is used again on that inner
        // list.
        View day = row(first.findViewById(R.id.order_detail_rc), 0);
        assertText("2024-05-12", day, R.id.itme_times);
        assertText("2", day, R.id.itme_count);
        assertText("10.00", day, R.id.itme_total);
    }
}
