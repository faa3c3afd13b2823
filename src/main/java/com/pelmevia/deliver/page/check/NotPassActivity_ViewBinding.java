/*
 * Binds NotPassActivity's toolbar and reason text view from the window in the constructor. unbind
 * nulls both fields so the activity no longer holds those views.
 */
package com.pelmevia.deliver.page.check;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class NotPassActivity_ViewBinding implements Unbinder {
  private NotPassActivity target;

  @UiThread
  public NotPassActivity_ViewBinding(NotPassActivity target) {
    // Uses the decor view, so the layout must already be set when this runs, or the lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotPassActivity_ViewBinding(NotPassActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
    // Throws naming tvReason if the layout has no not_pass_reason_tv or if that view is not a
    // TextView.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.not_pass_reason_tv, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast instead of running twice.
    this.target = null;

    target.toolBar = null;
    target.tvReason = null;
  }
}
