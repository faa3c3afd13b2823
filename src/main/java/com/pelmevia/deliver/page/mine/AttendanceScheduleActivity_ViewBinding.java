/*
 * Fills AttendanceScheduleActivity's schedulingRc and toolBar fields from a root view and later
 * clears them. A missing view, or a view of the wrong type, fails with the quoted field name;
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

public class AttendanceScheduleActivity_ViewBinding implements Unbinder {
  private AttendanceScheduleActivity target;

  @UiThread
  public AttendanceScheduleActivity_ViewBinding(AttendanceScheduleActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceScheduleActivity_ViewBinding(AttendanceScheduleActivity target,
      View source) {
    this.target = target;

    target.schedulingRc = Utils.findRequiredViewAsType(source, R.id.scheduling_rc, "field 'schedulingRc'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schedulingRc = null;
    target.toolBar = null;
  }
}
