/*
 * Connects a WithdrawCashActivity to its layout: the constructor finds each required view under a
 * root view, stores it in the activity's fields, and sets click listeners on the card row, the
 * fill-all text and the OK button. All three clicks go to the activity's single onClick, which
 * tells them apart by view id. The three View fields keep those clickable views so unbind can
 * detach their listeners. unbind clears every field and listener and may run only once.
 */
package com.pelmevia.deliver.page.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivity target;

  /**
   * These hold the card row, the fill-all text and the OK button, in that order, only so unbind
   * can reach their listeners.
   */
  private View view7f09007a;

  private View view7f090069;

  private View view7f090163;

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    // Uses the decor view as the root, so setContentView must already have run, as it does in
    // onCreate before any of these views are used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashActivity_ViewBinding(final WithdrawCashActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has another type,
    // so the activity never sees a null field.
    target.bankCardInfoRelNoCardTv = Utils.findRequiredViewAsType(source, R.id.bank_card_info_rel_no_card_tv, "field 'bankCardInfoRelNoCardTv'", TextView.class);
    target.iconNextRightIv = Utils.findRequiredViewAsType(source, R.id.icon_next_right_iv, "field 'iconNextRightIv'", ImageView.class);
    target.bankLogoIv = Utils.findRequiredViewAsType(source, R.id.bank_logo_iv, "field 'bankLogoIv'", ImageView.class);
    target.bankNumberTv = Utils.findRequiredViewAsType(source, R.id.bank_number_tv, "field 'bankNumberTv'", TextView.class);
    target.bankCardInfoRelRl = Utils.findRequiredViewAsType(source, R.id.bank_card_info_rel_rl, "field 'bankCardInfoRelRl'", RelativeLayout.class);
    // The same view goes into the bankCardInfoRel field and gets the listener, so the click target
    // and the field stay the same object.
    view = Utils.findRequiredView(source, R.id.bank_card_info_rel, "field 'bankCardInfoRel' and method 'onClick'");
    target.bankCardInfoRel = Utils.castView(view, R.id.bank_card_info_rel, "field 'bankCardInfoRel'", RelativeLayout.class);
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount field and balance label have no listener; the activity reads and writes them
    // directly.
    target.activityWithdrawCashMoneyEdt = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_cash_money_edt, "field 'activityWithdrawCashMoneyEdt'", EditText.class);
    target.activityWithdrawCashKetixianTv = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_cash_ketixian_tv, "field 'activityWithdrawCashKetixianTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_withdraw_cash_ketixian_all_tv, "field 'activityWithdrawCashKetixianAllTv' and method 'onClick'");
    target.activityWithdrawCashKetixianAllTv = Utils.castView(view, R.id.activity_withdraw_cash_ketixian_all_tv, "field 'activityWithdrawCashKetixianAllTv'", TextView.class);
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", Button.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar is looked up last, but initView sets its title, so binding has to finish before
    // initView runs.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // Clearing this.target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankCardInfoRelNoCardTv = null;
    target.iconNextRightIv = null;
    target.bankLogoIv = null;
    target.bankNumberTv = null;
    target.bankCardInfoRelRl = null;
    target.bankCardInfoRel = null;
    target.activityWithdrawCashMoneyEdt = null;
    target.activityWithdrawCashKetixianTv = null;
    target.activityWithdrawCashKetixianAllTv = null;
    target.okBtn = null;
    target.toolBar = null;

    // Removing the listeners lets the views drop their anonymous listeners, which hold the
    // activity.
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
  }
}
