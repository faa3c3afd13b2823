/*
 * Links each @BindView field of RangeActivity to the view with the matching id, and clears those
 * links again on unbind. The one-argument constructor searches the window's decor view, so it
 * finds the views only once the content layout has been set. unbind nulls the seven fields and may
 * run only once.
 */
package com.pelmevia.deliver.page.range;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class RangeActivity_ViewBinding implements Unbinder {
  private RangeActivity target;

  @UiThread
  public RangeActivity_ViewBinding(RangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RangeActivity_ViewBinding(RangeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the quoted field
    // name goes into that error message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.agent_area_selection_map_view, "field 'mapView'", MapView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.agent_area_selection_address_tv, "field 'addressTv'", TextView.class);
    target.etRange = Utils.findRequiredViewAsType(source, R.id.et_range, "field 'etRange'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.agent_area_selection_rv, "field 'recyclerView'", RecyclerView.class);
    target.edKey = Utils.findRequiredViewAsType(source, R.id.agent_area_selection_input_edt, "field 'edKey'", EditText.class);
    target.rangeLayout = Utils.findRequiredViewAsType(source, R.id.range_setting, "field 'rangeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a second unbind hits the check above
    // and throws.
    this.target = null;

    target.toolBar = null;
    target.mapView = null;
    target.addressTv = null;
    target.etRange = null;
    target.recyclerView = null;
    target.edKey = null;
    target.rangeLayout = null;
  }
}
