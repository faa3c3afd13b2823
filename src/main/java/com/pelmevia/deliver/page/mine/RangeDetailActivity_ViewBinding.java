/*
 * Binds RangeDetailActivity's map, address text, range box, settings row, toolbar and save control
 * to views found by id. It also makes a click on the save control call the activity's onClick. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. unbind nulls the same fields, detaches the click listener and may run only once per
 * binding.
 */
package com.pelmevia.deliver.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class RangeDetailActivity_ViewBinding implements Unbinder {
    private RangeDetailActivity target;
    /**
     * Holds the save control's view after editPeisong is nulled, so unbind can still remove its
     * listener.
     */
    private View view7f0900cd;

    @UiThread
    public RangeDetailActivity_ViewBinding(RangeDetailActivity rangeDetailActivity) {
        this(rangeDetailActivity, rangeDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public RangeDetailActivity_ViewBinding(final RangeDetailActivity rangeDetailActivity, View view) {
        this.target = rangeDetailActivity;
        rangeDetailActivity.agentAreaSelectionMapView = Utils.findRequiredViewAsType(view, R.id.agent_area_selection_map_view, "field 'agentAreaSelectionMapView'", MapView.class);
        rangeDetailActivity.agentAreaSelectionAddressTv = Utils.findRequiredViewAsType(view, R.id.agent_area_selection_address_tv, "field 'agentAreaSelectionAddressTv'", TextView.class);
        rangeDetailActivity.etRange = Utils.findRequiredViewAsType(view, R.id.et_range, "field 'etRange'", EditText.class);
        rangeDetailActivity.rangeSetting = Utils.findRequiredViewAsType(view, R.id.range_setting, "field 'rangeSetting'", LinearLayout.class);
        rangeDetailActivity.toolBar = Utils.findRequiredViewAsType(view, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
        // The quoted text names both the field and the method, so a missing view is reported for
        // both uses.
        View editPeisongView = Utils.findRequiredView(view, R.id.edit_peisong, "field 'editPeisong' and method 'onClick'");
        rangeDetailActivity.editPeisong = Utils.castView(editPeisongView, R.id.edit_peisong, "field 'editPeisong'", TextView.class);
        this.view7f0900cd = editPeisongView;
        // Clicks arriving before a previous one is handled are dropped, so one tap sends one save
        // request.
        editPeisongView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                rangeDetailActivity.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RangeDetailActivity rangeDetailActivity = this.target;
        if (rangeDetailActivity == null) {
            // Thrown when unbind runs a second time, since the first call nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        rangeDetailActivity.agentAreaSelectionMapView = null;
        rangeDetailActivity.agentAreaSelectionAddressTv = null;
        rangeDetailActivity.etRange = null;
        rangeDetailActivity.rangeSetting = null;
        rangeDetailActivity.toolBar = null;
        rangeDetailActivity.editPeisong = null;
        this.view7f0900cd.setOnClickListener(null);
        this.view7f0900cd = null;
    }
}
