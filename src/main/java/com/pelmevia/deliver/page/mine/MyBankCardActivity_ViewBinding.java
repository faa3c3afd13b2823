/*
 * Wires a bank-card form's views into a MyBankCardActivity and clears them again. The two-argument
 * constructor looks up each view by id under a root view and stores it in the activity's field. It
 * also hooks the save button to the activity's onClick. The one-argument form uses the window's
 * decor view as that root. unbind reverses this once: it drops the target, nulls every field it
 * set and removes the save button's listener.
 */
package com.pelmevia.deliver.page.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class MyBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null here is how unbind knows the bindings
     * were already cleared.
     */
    private MyBankCardActivity target;
    /**
     * Keeps the save button so unbind can still detach its click listener after the activity's
     * saveBtn field has been nulled.
     */
    private View view7f09019f;

    @UiThread
    public MyBankCardActivity_ViewBinding(MyBankCardActivity myBankCardActivity) {
        // Must run after the activity's content view is set. Every lookup below is a required one,
        // so the views have to be present under the decor view.
        this(myBankCardActivity, myBankCardActivity.getWindow().getDecorView());
    }

    @UiThread
    public MyBankCardActivity_ViewBinding(final MyBankCardActivity myBankCardActivity, View view) {
        this.target = myBankCardActivity;
        // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
        // or the view is not of the given class.
        myBankCardActivity.activityMyBankCardNameEdt = Utils.findRequiredViewAsType(view, R.id.activity_my_bank_card_name_edt, "field 'activityMyBankCardNameEdt'", EditText.class);
        myBankCardActivity.activityMyBankCardNumberTv = Utils.findRequiredViewAsType(view, R.id.activity_my_bank_card_number_tv, "field 'activityMyBankCardNumberTv'", EditText.class);
        myBankCardActivity.activityMyBankCardRb1 = Utils.findRequiredViewAsType(view, R.id.activity_my_bank_card_rb1, "field 'activityMyBankCardRb1'", RadioButton.class);
        myBankCardActivity.activityMyBankCardRb2 = Utils.findRequiredViewAsType(view, R.id.activity_my_bank_card_rb2, "field 'activityMyBankCardRb2'", RadioButton.class);
        myBankCardActivity.activityMyBankCardRg = Utils.findRequiredViewAsType(view, R.id.activity_my_bank_card_rg, "field 'activityMyBankCardRg'", RadioGroup.class);
        myBankCardActivity.activityMyBankCardTypeTv = Utils.findRequiredViewAsType(view, R.id.activity_my_bank_card_type_tv, "field 'activityMyBankCardTypeTv'", TextView.class);
        myBankCardActivity.activityMyBankIdCardTv = Utils.findRequiredViewAsType(view, R.id.activity_my_bank_id_card_tv, "field 'activityMyBankIdCardTv'", EditText.class);
        // The save button is found and cast in two steps so the same View can be stored in the
        // field and also given a listener.
        View saveBtnView = Utils.findRequiredView(view, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
        myBankCardActivity.saveBtn = Utils.castView(saveBtnView, R.id.save_btn, "field 'saveBtn'", Button.class);
        this.view7f09019f = saveBtnView;
        // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
        // handled, so rapid taps call onClick once.
        saveBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                myBankCardActivity.onClick();
            }
        });
        myBankCardActivity.activityMyBankCard = Utils.findRequiredViewAsType(view, R.id.activity_my_bank_card, "field 'activityMyBankCard'", LinearLayout.class);
        myBankCardActivity.toolBar = Utils.findRequiredViewAsType(view, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBankCardActivity myBankCardActivity = this.target;
        if (myBankCardActivity == null) {
            // A second unbind on the same binding ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myBankCardActivity.activityMyBankCardNameEdt = null;
        myBankCardActivity.activityMyBankCardNumberTv = null;
        myBankCardActivity.activityMyBankCardRb1 = null;
        myBankCardActivity.activityMyBankCardRb2 = null;
        myBankCardActivity.activityMyBankCardRg = null;
        myBankCardActivity.activityMyBankCardTypeTv = null;
        myBankCardActivity.activityMyBankIdCardTv = null;
        myBankCardActivity.saveBtn = null;
        myBankCardActivity.activityMyBankCard = null;
        myBankCardActivity.toolBar = null;
        // Clearing the listener stops the anonymous listener, which holds the activity, from
        // keeping it reachable through the button.
        this.view7f09019f.setOnClickListener(null);
        this.view7f09019f = null;
    }
}
