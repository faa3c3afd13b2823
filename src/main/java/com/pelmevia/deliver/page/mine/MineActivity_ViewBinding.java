/*
 * Connects MineActivity's annotated view fields and click methods to the views in its layout, and
 * undoes this in unbind. Each clickable view is kept in its own field so its listener can be
 * removed later. The status button calls the no-argument onClick, the four rows call
 * onClick(View), and the logout button calls btnLogout.
 */
package com.pelmevia.deliver.page.mine;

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
import com.pelmevia.deliver.views.CircleImageView;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  private View view7f090165;

  private View view7f090149;

  private View view7f09014b;

  private View view7f09014c;

  private View view7f09014d;

  private View view7f090088;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // This single variable is reused for each clickable view, so the view can be cast into the
    // activity's field and also kept for unbinding.
    View view;
    target.mineHeadImgIv = Utils.findRequiredViewAsType(source, R.id.mine_head_img_iv, "field 'mineHeadImgIv'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.online, "field 'online' and method 'onClick'");
    target.online = Utils.castView(view, R.id.online, "field 'online'", Button.class);
    view7f090165 = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
    target.completedToday = Utils.findRequiredViewAsType(source, R.id.completed_today, "field 'completedToday'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    // Each row is stored on its own and passes p0 to onClick(View), which picks the page to open
    // from the view's id.
    view = Utils.findRequiredView(source, R.id.mine_count, "field 'mineCount' and method 'onClick'");
    target.mineCount = Utils.castView(view, R.id.mine_count, "field 'mineCount'", LinearLayout.class);
    view7f090149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_location, "field 'mineLocation' and method 'onClick'");
    target.mineLocation = Utils.castView(view, R.id.mine_location, "field 'mineLocation'", LinearLayout.class);
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ring, "field 'mineRing' and method 'onClick'");
    target.mineRing = Utils.castView(view, R.id.mine_ring, "field 'mineRing'", LinearLayout.class);
    view7f09014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_schedule, "field 'mineSchedule' and method 'onClick'");
    target.mineSchedule = Utils.castView(view, R.id.mine_schedule, "field 'mineSchedule'", LinearLayout.class);
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout button has no field in the activity, so only the view is kept here, to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'btnLogout'");
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHeadImgIv = null;
    target.name = null;
    target.online = null;
    target.toolBar = null;
    target.completedToday = null;
    target.balance = null;
    target.ranking = null;
    target.mineCount = null;
    target.mineLocation = null;
    target.mineRing = null;
    target.mineSchedule = null;

    // Removing the listeners drops their references to the activity held by these views.
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
