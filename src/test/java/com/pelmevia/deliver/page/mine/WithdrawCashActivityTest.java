/*
 * Runs the withdrawal page for seeded riders. A card is chosen through SelectCardActivity and the
 * amount is entered. OK then shows a fee dialog: cancel changes nothing, while confirm withdraws,
 * finishes the page and updates the balance on a Mine page that is already open. The second test
 * steps through the refusal toasts in the order the page checks them.
 */
package com.pelmevia.deliver.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.pelmevia.deliver.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WithdrawCashActivityTest extends SignedIn {

    /** Balance, a card chosen from the rider's cards, "cost" and the fee dialog, then "cash" on OK; Mine follows on CashEvent. */
    @Test
    public void withdrawsAfterTheFeeIsConfirmed() {
        // Mine is launched first so its balance view is alive to receive the update the withdrawal
        // triggers.
        MineActivity mine = launch(intent(MineActivity.class));
        WithdrawCashActivity page = launch(intent(WithdrawCashActivity.class));
        waitFor(() -> page.activityWithdrawCashKetixianTv.getText().toString().equals("可提现余额￥128.50元"));
        chooseCard(page);
        assertEquals(View.VISIBLE, page.bankCardInfoRelRl.getVisibility());
        // The "all" link copies the whole available balance into the amount box.
        tap(page.activityWithdrawCashKetixianAllTv);
        assertEquals("128.50", page.activityWithdrawCashMoneyEdt.getText().toString());

        page.activityWithdrawCashMoneyEdt.setText("100");
        Dialog fee = confirm(page);
        tap(fee.findViewById(R.id.dialog_cash_cancel_btn));
        waitFor(() -> !fee.isShowing());
        assertFalse(page.isFinishing());
        // Cancelling sends nothing, so the page stays open and Mine still shows the full 128.50.
        assertEquals("128.50", mine.balance.getText().toString());

        Dialog again = confirm(page);
        tap(again.findViewById(R.id.dialog_cash_ok_btn));
        waitForToast("提现成功");
        assertTrue(page.isFinishing());
        // Mine's balance drops by the amount withdrawn: 128.50 − 100 = 28.50.
        waitFor(() -> mine.balance.getText().toString().equals("28.50"));
    }

    /** The withdrawal checks: no balance, no card, empty, zero, over balance, not a number, fee not covered. */
    @Test
    public void refusesWhatCannotBeWithdrawn() {
        // The second seeded rider has a zero balance; with no card chosen yet, the balance check
        // is still the one that answers.
        signInToMain("13800000002");
        WithdrawCashActivity empty = launch(intent(WithdrawCashActivity.class));
        waitFor(() -> empty.activityWithdrawCashKetixianTv.getText().toString().equals("可提现余额￥0.00元"));
        empty.activityWithdrawCashMoneyEdt.setText("1");
        tap(empty.okBtn);
        waitForToast("没有可提现的余额");

        signInToMain("13800000001");
        WithdrawCashActivity page = launch(intent(WithdrawCashActivity.class));
        waitFor(() -> page.activityWithdrawCashKetixianTv.getText().toString().contains("128.50"));
        page.activityWithdrawCashMoneyEdt.setText("1");
        tap(page.okBtn);
        // The card is checked before the amount: a valid "1" is still refused while no card is
        // chosen.
        waitForToast("请选择银行卡");
        chooseCard(page);
        // Traced in order: empty text, then zero, then 128.51 (one cent over the balance), then
        // "." (not a number), then 1 (does not cover the 1.0 fee the dialog quotes).
        String[][] cases = {{"", "提现金额不能为空"}, {"0", "提现金额必须大于0"}, {"128.51", "提现金额大于可提现金额"},
                {".", "请输入合法的金额"}, {"1", "不可提现"}};
        for (String[] c : cases) {
            page.activityWithdrawCashMoneyEdt.setText(c[0]);
            tap(page.okBtn);
            waitForToast(c[1]);
        }
        // None of the refused amounts closes the page.
        assertFalse(page.isFinishing());
    }

    private static void chooseCard(WithdrawCashActivity page) {
        // Tapping the card row starts the card list, which this launches; tapping its first row
        // picks that card and closes the list.
        SelectCardActivity cards = launch(open(page.bankCardInfoRel));
        tap(row(cards.selectCardRc, 0));
        assertTrue(cards.isFinishing());
        // The chosen card shows masked, with only its last four digits visible.
        assertEquals("**** **** **** 0123", page.bankNumberTv.getText().toString());
    }

    private static Dialog confirm(WithdrawCashActivity page) {
        tap(page.okBtn);
        // The fee dialog appears only after the fee reply, so the wait holds until a dialog exists
        // and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog fee = ShadowDialog.getLatestDialog();
        // The message is read from the dialog's decor view because the dialog is not an activity.
        assertText("本次提现将扣手续费1.0元", fee.getWindow().getDecorView(), R.id.dialog_cash_message_tv);
        return fee;
    }
}
