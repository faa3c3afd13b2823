/*
 * Binds MainActivity's toolbar, both tabs and their marks by id, and routes tab clicks to
 * tabHall() and tabDelivery(); unbind() nulls them all and removes the listeners, and can run only
 * once.
 */
package com.pelmevia.deliver.page.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;
  private View tabHallView;
  private View tabDeliveryView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
    // Each tab is looked up once as a View, which then fills the typed field, takes the listener
    // and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.main_tab_hall, "field 'tabHall' and method 'tabHall'");
    target.tabHall = Utils.castView(view, R.id.main_tab_hall, "field 'tabHall'", TextView.class);
    tabHallView = view;
    // Debouncing drops a click that lands before the previous one is released, so a quick double
    // tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabHall();
      }
    });
    // The marks are bound as plain Views, so they need no cast, and a missing id throws here like
    // every required lookup.
    target.tabHallMark = Utils.findRequiredView(source, R.id.main_tab_hall_mark, "field 'tabHallMark'");
    view = Utils.findRequiredView(source, R.id.main_tab_delivery, "field 'tabDelivery' and method 'tabDelivery'");
    target.tabDelivery = Utils.castView(view, R.id.main_tab_delivery, "field 'tabDelivery'", TextView.class);
    tabDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabDelivery();
      }
    });
    target.tabDeliveryMark = Utils.findRequiredView(source, R.id.main_tab_delivery_mark, "field 'tabDeliveryMark'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tabHall = null;
    target.tabHallMark = null;
    target.tabDelivery = null;
    target.tabDeliveryMark = null;

    // Only the two tab views carry listeners, so only they are kept and cleared.
    tabHallView.setOnClickListener(null);
    tabHallView = null;
    tabDeliveryView.setOnClickListener(null);
    tabDeliveryView = null;
  }
}
