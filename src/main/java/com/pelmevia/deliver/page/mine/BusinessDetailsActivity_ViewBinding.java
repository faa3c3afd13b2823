/*
 * Fills BusinessDetailsActivity's businessRc and toolBar fields from a root view and later clears
 * them. Lookups fail with the quoted field name when a view is missing or has another type, and
 * unbind throws if called twice.
 */
package com.pelmevia.deliver.page.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class BusinessDetailsActivity_ViewBinding implements Unbinder {
  private BusinessDetailsActivity target;

  @UiThread
  public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target) {
    // The activity form searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target, View source) {
    this.target = target;

    target.businessRc = Utils.findRequiredViewAsType(source, R.id.business_rc, "field 'businessRc'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessRc = null;
    target.toolBar = null;
  }
}
