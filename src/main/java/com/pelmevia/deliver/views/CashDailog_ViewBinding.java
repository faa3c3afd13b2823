/*
 * Wires CashDailog's annotated fields and click handler to the views of its layout. The
 * constructor fills every field from the given root view and sends clicks from both buttons to the
 * dialog's single onClick, which tells them apart by view id. unbind nulls those fields and
 * detaches the listeners, and it may be called only once.
 */
package com.pelmevia.deliver.views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;

public class CashDailog_ViewBinding implements Unbinder {
  private CashDailog target;

  private View cancelBtnView;

  private View okBtnView;

  @UiThread
  public CashDailog_ViewBinding(CashDailog target) {
    // Without an explicit root, views are searched in the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashDailog_ViewBinding(final CashDailog target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TextView.
    target.dialogCashMessageTv = Utils.findRequiredViewAsType(source, R.id.dialog_cash_message_tv, "field 'dialogCashMessageTv'", TextView.class);
    target.dialogCashMoneyTv = Utils.findRequiredViewAsType(source, R.id.dialog_cash_money_tv, "field 'dialogCashMoneyTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cash_cancel_btn, "field 'dialogCashCancelBtn' and method 'onClick'");
    target.dialogCashCancelBtn = Utils.castView(view, R.id.dialog_cash_cancel_btn, "field 'dialogCashCancelBtn'", Button.class);
    // Kept only so unbind can remove the listener later.
    cancelBtnView = view;
    // The debouncing listener drops further taps that arrive before the current click has been
    // handled, so a burst of taps within one frame reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cash_ok_btn, "field 'dialogCashOkBtn' and method 'onClick'");
    target.dialogCashOkBtn = Utils.castView(view, R.id.dialog_cash_ok_btn, "field 'dialogCashOkBtn'", Button.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.dialogCashButtonLl = Utils.findRequiredViewAsType(source, R.id.dialog_cash_button_ll, "field 'dialogCashButtonLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashDailog target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogCashMessageTv = null;
    target.dialogCashMoneyTv = null;
    target.dialogCashCancelBtn = null;
    target.dialogCashOkBtn = null;
    target.dialogCashButtonLl = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
