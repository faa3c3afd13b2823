/*
 * Binds SelectCardActivity's card list and toolbar by id, using the decor view as root when given
 * only the activity, and nulls both on unbind. It attaches no click listeners; the activity sets
 * its own on the adapter and toolbar.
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

public class SelectCardActivity_ViewBinding implements Unbinder {
    private SelectCardActivity target;

    @UiThread
    public SelectCardActivity_ViewBinding(SelectCardActivity selectCardActivity) {
        this(selectCardActivity, selectCardActivity.getWindow().getDecorView());
    }

    @UiThread
    public SelectCardActivity_ViewBinding(SelectCardActivity selectCardActivity, View view) {
        this.target = selectCardActivity;
        selectCardActivity.selectCardRc = Utils.findRequiredViewAsType(view, R.id.select_card_rc, "field 'selectCardRc'", RecyclerView.class);
        selectCardActivity.toolBar = Utils.findRequiredViewAsType(view, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCardActivity selectCardActivity = this.target;
        if (selectCardActivity == null) {
            // A second unbind ends here because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        selectCardActivity.selectCardRc = null;
        selectCardActivity.toolBar = null;
    }
}
