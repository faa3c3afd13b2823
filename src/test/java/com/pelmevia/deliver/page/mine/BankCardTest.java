package com.pelmevia.deliver.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmevia.deliver.R;

import org.junit.Test;

public class BankCardTest extends SignedIn {

    /** The rider's cards; the add form in branch mode saves a card and the list reloads on CardEvent. */
    @Test
    public void addsACardWithItsBranchAndTheListReloads() {
        SelectCardActivity cards = launch(intent(SelectCardActivity.class));
        assertText("6222021234567890123", row(cards.selectCardRc, 0), R.id.bank_number_tv);
        MyBankCardActivity form = launch(open(menuItem(cards.toolBar)));
        form.activityMyBankCardNameEdt.setText("张三");
        form.activityMyBankCardNumberTv.setText("6217001234567890123");
        tap(form.activityMyBankCardRb2);
        assertEquals("开户网点", form.activityMyBankCardTypeTv.getText().toString());
        form.activityMyBankIdCardTv.setText("北京朝阳支行");
        tap(form.saveBtn);
        waitForToast("添加成功");
        assertTrue(form.isFinishing());
        assertText("6217001234567890123", row(cards.selectCardRc, 1), R.id.bank_number_tv);
    }

    /** The add form's checks in order, the ID number in mode 1, the branch in mode 2, a refusal read from the raw reply. */
    @Test
    public void formChecksFieldsAndTheIdNumber() {
        MyBankCardActivity form = launch(intent(MyBankCardActivity.class));
        String[][] cases = {{"", "", "", "请输入持卡人姓名"}, {"张三", " ", "", "请输入卡号"},
                {"张三", "6217001234567890123", "", "请输入身份证号"},
                {"张三", "6217001234567890123", "110105194912310021", "请填写正确的身份证号"},
                {"张三", "6222021234567890123", "11010519491231002X", "该银行卡已添加"}};
        for (String[] c : cases) {
            form.activityMyBankCardNameEdt.setText(c[0]);
            form.activityMyBankCardNumberTv.setText(c[1]);
            form.activityMyBankIdCardTv.setText(c[2]);
            tap(form.saveBtn);
            waitForToast(c[3]);
        }
        tap(form.activityMyBankCardRb2);
        tap(form.saveBtn);
        waitForToast("请输入开户网点");
        assertFalse(form.isFinishing());
    }
}
