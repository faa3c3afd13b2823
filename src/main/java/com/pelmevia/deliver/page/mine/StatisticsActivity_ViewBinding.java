/*
 * Connects a StatisticsActivity to its views: the constructor looks up each required view under a
 * root view, writes it into the activity's fields and attaches click listeners, and unbind undoes
 * all of it. Clicks on activity_detail and tixian go to the activity's onClick, while iv_back,
 * btn_month and time_tx go to onClickTitle. The five View fields keep the clickable views so
 * unbind can detach their listeners. unbind may run only once per binding.
 */
package com.pelmevia.deliver.page.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;

public class StatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can tell that the bindings are already gone.
   */
  private StatisticsActivity target;

  /**
   * Each of these View fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view7f09004f;

  private View view7f09010f;

  private View view7f090089;

  private View view7f0901ef;

  private View view7f0901f7;

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a TextView; the string
    // names the field in that error.
    target.orderFinish = Utils.findRequiredViewAsType(source, R.id.order_finish, "field 'orderFinish'", TextView.class);
    target.orderCancel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'orderCancel'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_detail, "field 'activityDetail' and method 'onClick'");
    target.activityDetail = Utils.castView(view, R.id.activity_detail, "field 'activityDetail'", TextView.class);
    view7f09004f = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so the target handler runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon, the month button and the time text all share onClickTitle, which must tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickTitle'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onClickTitle'");
    target.btnMonth = Utils.castView(view, R.id.btn_month, "field 'btnMonth'", ImageView.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tx, "field 'timeTx' and method 'onClickTitle'");
    target.timeTx = Utils.castView(view, R.id.time_tx, "field 'timeTx'", TextView.class);
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    // tixian is bound to a method only, with no field, so this view is reachable only through
    // view7f0901f7.
    view = Utils.findRequiredView(source, R.id.tixian, "method 'onClick'");
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderFinish = null;
    target.orderCancel = null;
    target.money = null;
    target.activityDetail = null;
    target.ivBack = null;
    target.btnMonth = null;
    target.timeTx = null;

    // Clearing the listeners drops each anonymous listener's reference to the activity held by the
    // views.
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
  }
}
