/*
 * Binds UnDeliveryOrderFragment's three @BindView fields to views found in the inflated layout and
 * clears them on unbind. findRequiredViewAsType fails when an id is missing or a view has another
 * type. A second unbind throws, because target is nulled on the first.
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

public class UnDeliveryOrderFragment_ViewBinding implements Unbinder {
  private UnDeliveryOrderFragment target;

  @UiThread
  public UnDeliveryOrderFragment_ViewBinding(UnDeliveryOrderFragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusView'", MultipleStatusView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.order_fragment_refresh, "field 'refresh'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnDeliveryOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.statusView = null;
    target.refresh = null;
    target.recyclerView = null;
  }
}
