/*
 * Asks the user to confirm a cash withdrawal. The dialog shows the fee given to its constructor,
 * and on confirm it posts a CashBean on the shared bus and closes, leaving the withdrawal itself
 * to whichever subscriber receives that event.
 */
package com.pelmevia.deliver.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.CashBean;

public class CashDailog extends Dialog {

    @BindView(R.id.dialog_cash_message_tv)
    TextView dialogCashMessageTv;
    @BindView(R.id.dialog_cash_money_tv)
    TextView dialogCashMoneyTv;
    @BindView(R.id.dialog_cash_cancel_btn)
    Button dialogCashCancelBtn;
    @BindView(R.id.dialog_cash_ok_btn)
    Button dialogCashOkBtn;
    @BindView(R.id.dialog_cash_button_ll)
    LinearLayout dialogCashButtonLl;
    private Context mContext;
    private double mMoney;

    public CashDailog(Context context, double money) {
        super(context, R.style.MyDialog);
        mContext = context;
        mMoney = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cash);
        // Binding must follow setContentView, since the binding looks the views up in the window's
        // decor view and throws if a required one is absent.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        dialogCashMoneyTv.setVisibility(View.GONE);
        // The money line is hidden and the fee goes into the message instead; a fee of 2.5 gives a
        // message ending in 2.5元.
        dialogCashMessageTv.setText("本次提现将扣手续费" + mMoney + "元");
    }

    @OnClick({R.id.dialog_cash_cancel_btn, R.id.dialog_cash_ok_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cash_cancel_btn:
                dismiss();
                break;
            case R.id.dialog_cash_ok_btn:
                // The event carries no data; cancel closes the dialog without posting anything.
                BusProvider.getBusInstance().post(new CashBean());
                dismiss();
                break;
        }
    }
}
