/*
 * Lets the user withdraw their balance to a bank card. On create it shows the no-card state and
 * fetches the cash list, storing it in cashListBean and showing the balance. A card chosen
 * elsewhere arrives as a BankInfoBean bus event and fills bankInfoBean. Pressing OK validates the
 * state and amount, then asks the server with operation "cost"; if withdrawal is allowed a
 * CashDailog shows the service value. A later CashBean bus event reruns the same checks with
 * operation "cash", and on success posts a CashEvent and closes the screen.
 */
package com.pelmevia.deliver.page.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.event.CashEvent;
import com.pelmevia.deliver.model.BankInfoBean;
import com.pelmevia.deliver.model.CashBean;
import com.pelmevia.deliver.model.CashListBean;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.ActivityLauncher;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.views.CashDailog;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

import io.reactivex.Flowable;

public class WithdrawCashActivity extends BaseActivity {

  @BindView(R.id.bank_card_info_rel_no_card_tv)
  TextView bankCardInfoRelNoCardTv;
  @BindView(R.id.icon_next_right_iv)
  ImageView iconNextRightIv;
  @BindView(R.id.bank_logo_iv)
  ImageView bankLogoIv;
  @BindView(R.id.bank_number_tv)
  TextView bankNumberTv;
  @BindView(R.id.bank_card_info_rel_rl)
  RelativeLayout bankCardInfoRelRl;
  @BindView(R.id.bank_card_info_rel)
  RelativeLayout bankCardInfoRel;
  @BindView(R.id.activity_withdraw_cash_money_edt)
  EditText activityWithdrawCashMoneyEdt;
  @BindView(R.id.activity_withdraw_cash_ketixian_tv)
  TextView activityWithdrawCashKetixianTv;
  @BindView(R.id.activity_withdraw_cash_ketixian_all_tv)
  TextView activityWithdrawCashKetixianAllTv;
  @BindView(R.id.ok_btn)
  Button okBtn;
  @BindView(R.id.sq_toolbar)
  SQToolBar toolBar;
  /**
   * Stays null until a refresh event delivers a card; cashMoney refuses to send a request while it
   * is null.
   */
  private BankInfoBean bankInfoBean;

  /**
   * Null until getMoney succeeds; both the fill-all click and cashMoney read the balance string
   * from here.
   */
  private CashListBean cashListBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw_cash);
    initView();
    getMoney();
  }

  /**
   * Requests the cash list for the current user; an error is shown as a toast and a null result is
   * ignored.
   */
  private void getMoney() {
    Flowable flowable = RetrofitClient.getInstance(mActivity)
        .getApiService()
        .deliverCashLists(getUserInfo().getUser_id());
    RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<CashListBean>(mActivity) {

      @Override
      public void onError(ExceptionHandle.ResponseThrowable ex) {
        WithdrawCashActivity.this.toast(ex.message);
      }

      @Override
      public void onSuccess(CashListBean cash, int resultCode) {
        if (cash != null) {
          WithdrawCashActivity.this.setCash(cash);
        }
      }

    });
  }

  private void setCash(CashListBean cash) {
    cashListBean = cash;
    // A null balance keeps the label unchanged, but the bean is still stored, and cashMoney then
    // rejects any withdrawal.
    if (cash.getBalance() != null) {
      activityWithdrawCashKetixianTv.setText("可提现余额￥" + cash.getBalance() + "元");
    }
  }

  private void initView() {
    toolBar.setTitle("提现");
    setBank();
  }

  /**
   * Called by Otto when a BankInfoBean is posted to a bus this activity is registered on; it
   * replaces the card and redraws the card row.
   */
  @Subscribe
  public void refresh(BankInfoBean bankInfoBean) {
    this.bankInfoBean = bankInfoBean;
    setBank();
  }

  /**
   * With no card only the hint text shows; otherwise the logo loads through Glide and the number
   * replaces the hint.
   */
  private void setBank() {
    if (bankInfoBean == null) {
      bankCardInfoRelNoCardTv.setVisibility(View.VISIBLE);
      bankCardInfoRelRl.setVisibility(View.GONE);
    } else {
      Glide.with(mActivity).load(bankInfoBean.getBank_logo()).into(bankLogoIv);
      bankNumberTv.setText(bankInfoBean.getNumbers());
      bankCardInfoRelNoCardTv.setVisibility(View.GONE);
      bankCardInfoRelRl.setVisibility(View.VISIBLE);
    }
  }

  @OnClick({
      R.id.bank_card_info_rel, R.id.ok_btn, R.id.activity_withdraw_cash_ketixian_all_tv
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bank_card_info_rel:
        ActivityLauncher.toSelectCardActivity(this);
        break;
      case R.id.activity_withdraw_cash_ketixian_all_tv:
        // Copies the full balance string into the amount field; for a balance of "12.50" the field
        // reads "12.50".
        if (cashListBean != null && cashListBean.getBalance() != null) {
          activityWithdrawCashMoneyEdt.setText(cashListBean.getBalance() + "");
        }
        break;
      case R.id.ok_btn:
        // "cost" asks the server whether the withdrawal may go ahead; no money is moved on this
        // path.
        cashMoney("cost");
        break;
    }
  }

  /**
   * A CashBean event runs the real withdrawal; the amount field is read again, so it must still
   * hold a valid amount.
   */
  @Subscribe
  public void cashMoneyConfirm(CashBean bean) {
    cashMoney("cash");
  }

  private void cashMoney(final String operation) {
    // The balance is rejected only when it is null or exactly the string "0.00" or "0".
    if (cashListBean == null
        || cashListBean.getBalance() == null
        || cashListBean.getBalance().equals("0.00")
        || cashListBean.getBalance().equals("0")) {
      toast("没有可提现的余额");
      return;
    }
    if (bankInfoBean == null) {
      toast("请选择银行卡");
      return;
    }
    if (TextUtils.isEmpty(activityWithdrawCashMoneyEdt.getText())) {
      toast("提现金额不能为空");
      return;
    }
    // The catch below takes any exception in this block, not only a parse failure, and shows the
    // invalid-amount toast.
    try {
      // Input such as "abc" throws NumberFormatException here and ends in the catch.
      Double amout = Double.parseDouble(activityWithdrawCashMoneyEdt.getText().toString());
      if (amout <= 0) {
        toast("提现金额必须大于0");
        return;
      }
      // For a balance of "12.50", an input of "20" is refused here, while "12.5" passes.
      if (amout > Double.parseDouble(cashListBean.getBalance())) {
        toast("提现金额大于可提现金额");
        return;
      }

      // The amount is sent as String.valueOf of a Double, so an input of "20" goes out as "20.0".
      Flowable flowable = RetrofitClient.getInstance(mActivity)
          .getApiService()
          .deliverConfirmCash(getUserInfo().getUser_id(), bankInfoBean.getNumber(),
              bankInfoBean.getBank(), String.valueOf(amout), bankInfoBean.getBank_type(),
              bankInfoBean.getBank_name(), bankInfoBean.getName(), bankInfoBean.getId_card(),
              operation);

      RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<CashBean>(mActivity) {
        @Override
        public void onError(ExceptionHandle.ResponseThrowable ex) {
          WithdrawCashActivity.this.toast(ex.message);
        }

        @Override
        public void onSuccess(CashBean cash, int resultCode) {
          if (cash != null) {
            // For "cost" the reply decides whether to show the fee dialog or refuse; any other
            // operation is treated as a finished withdrawal.
            if (operation.equals("cost")) {
              if (cash.isIs_cash()) {
                new CashDailog(WithdrawCashActivity.this.mActivity, cash.getService()).show();
              } else {
                WithdrawCashActivity.this.toast("不可提现");
              }
            } else {
              WithdrawCashActivity.this.toast("提现成功");
              // CashEvent tells other bus subscribers that the balance changed before this screen
              // closes.
              BusProvider.getBusInstance().post(new CashEvent());
              WithdrawCashActivity.this.finish();
            }
          }
        }
      });
    } catch (Exception e) {
      toast("请输入合法的金额");
    }
  }


}
