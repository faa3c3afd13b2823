/*
 * Connects the three choice labels of the online-status popup to the fields of
 * MineActivity.OnlineWindow.ViewHolder, and clears them again. The constructor finds each view by
 * id inside the inflated popup layout. unbind nulls the fields and can be called only once.
 */
package com.pelmevia.deliver.page.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;

public class MineActivity$OnlineWindow$ViewHolder_ViewBinding implements Unbinder {
  private MineActivity.OnlineWindow.ViewHolder target;

  @UiThread
  public MineActivity$OnlineWindow$ViewHolder_ViewBinding(MineActivity.OnlineWindow.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView, and the
    // message names the field.
    target.popwindowOnline = Utils.findRequiredViewAsType(source, R.id.popwindow_online, "field 'popwindowOnline'", TextView.class);
    target.popwindowRest = Utils.findRequiredViewAsType(source, R.id.popwindow_rest, "field 'popwindowRest'", TextView.class);
    target.popwindowOffonline = Utils.findRequiredViewAsType(source, R.id.popwindow_offonline, "field 'popwindowOffonline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity.OnlineWindow.ViewHolder target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popwindowOnline = null;
    target.popwindowRest = null;
    target.popwindowOffonline = null;
  }
}
