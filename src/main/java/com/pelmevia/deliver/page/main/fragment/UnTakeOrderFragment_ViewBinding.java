/*
 * Fills UnTakeOrderFragment's statusView, refresh and recyclerView fields from a given root view
 * and later clears them. Each id is looked up with Utils.findRequiredViewAsType, which fails with
 * the quoted field name when the view is missing or has another type.
 */
package com.pelmevia.deliver.page.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.widget.multiplestatus.MultipleStatusView;

public class UnTakeOrderFragment_ViewBinding implements Unbinder {
  private UnTakeOrderFragment target;

  @UiThread
  public UnTakeOrderFragment_ViewBinding(UnTakeOrderFragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusView'", MultipleStatusView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.order_fragment_refresh, "field 'refresh'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnTakeOrderFragment target = this.target;
    // A second unbind throws instead of silently clearing fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.refresh = null;
    target.recyclerView = null;
  }
}
