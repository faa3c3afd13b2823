/*
 * Connects ResumeActivity's view fields and click handlers to the views of an inflated layout, and
 * undoes that connection in unbind. The constructor looks up each view by id under the given root
 * and assigns it to the matching activity field. Nine of those views also get a debounced click
 * listener that calls one of the activity's methods, and those nine are kept in private fields so
 * unbind can detach them later. The one-argument constructor searches the activity's window, so it
 * only works once the content view has been set. unbind may run exactly once; a second call
 * throws.
 */
package com.pelmevia.deliver.page.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.views.CircleImageView;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

/**
 * The activity is held only from construction until unbind, and a null target marks the binding as
 * already cleared.
 */
public class ResumeActivity_ViewBinding implements Unbinder {
  private ResumeActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners. Five of them (hand, positive,
   * negative, prove, head) are also stored on the activity; the range, submit, server and policy
   * views are referenced only here.
   */
  private View handView;

  private View positiveView;

  private View negativeView;

  private View proveView;

  private View headView;

  private View rangeView;

  private View submitView;

  private View serverView;

  private View policyView;

  @UiThread
  public ResumeActivity_ViewBinding(ResumeActivity target) {
    // Lookups start from the window's decor view, so setContentView must already have run or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeActivity_ViewBinding(final ResumeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the field or method in its message,
    // if the id is absent under source or the view is not of the requested class.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
    view = Utils.findRequiredView(source, R.id.image_hand_held, "field 'handIv' and method 'handHeld'");
    target.handIv = Utils.castView(view, R.id.image_hand_held, "field 'handIv'", ImageView.class);
    handView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // dispatched, so a quick double tap does not call handHeld twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handHeld();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_positive, "field 'positiveIv' and method 'imagePositive'");
    target.positiveIv = Utils.castView(view, R.id.image_positive, "field 'positiveIv'", ImageView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imagePositive();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_negative, "field 'negativeIv' and method 'imageNegative'");
    target.negativeIv = Utils.castView(view, R.id.image_negative, "field 'negativeIv'", ImageView.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageNegative();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_prove, "field 'proveIv' and method 'imageProve'");
    target.proveIv = Utils.castView(view, R.id.image_prove, "field 'proveIv'", ImageView.class);
    proveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageProve();
      }
    });
    // These views are only assigned to activity fields; no click handler is attached to them.
    target.radioDeliverType = Utils.findRequiredViewAsType(source, R.id.deliver_type, "field 'radioDeliverType'", RadioGroup.class);
    target.radioDeliverFullTime = Utils.findRequiredViewAsType(source, R.id.deliver_full_time, "field 'radioDeliverFullTime'", RadioButton.class);
    target.radioDeliverPartTime = Utils.findRequiredViewAsType(source, R.id.deliver_part_time, "field 'radioDeliverPartTime'", RadioButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.radioSex = Utils.findRequiredViewAsType(source, R.id.radio_sex, "field 'radioSex'", RadioGroup.class);
    target.radioMan = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radioMan'", RadioButton.class);
    target.radioWoman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radioWoman'", RadioButton.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'btnHead'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnHead();
      }
    });
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etEmergencyContact = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact, "field 'etEmergencyContact'", EditText.class);
    target.etEmergencyContactPhone = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact_phone, "field 'etEmergencyContactPhone'", EditText.class);
    target.tvRangeValue = Utils.findRequiredViewAsType(source, R.id.tv_range_value, "field 'tvRangeValue'", TextView.class);
    // From here on the views are click targets only: no activity field is set, so this binding
    // holds the only reference used to detach them.
    view = Utils.findRequiredView(source, R.id.btn_range, "method 'btnRange'");
    rangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRange();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tvSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_server, "method 'deliverServer'");
    serverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliverServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_policy, "method 'deliverPolicy'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliverPolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing anything means a repeated unbind hits the null check and
    // throws, rather than running twice.
    ResumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references into the view tree.
    target.toolBar = null;
    target.handIv = null;
    target.positiveIv = null;
    target.negativeIv = null;
    target.proveIv = null;
    target.radioDeliverType = null;
    target.radioDeliverFullTime = null;
    target.radioDeliverPartTime = null;
    target.tvName = null;
    target.radioSex = null;
    target.radioMan = null;
    target.radioWoman = null;
    target.etAge = null;
    target.ivHead = null;
    target.etIdCard = null;
    target.etEmergencyContact = null;
    target.etEmergencyContactPhone = null;
    target.tvRangeValue = null;

    // Each anonymous listener captures target, so leaving listeners attached would keep the
    // activity reachable from its views; they are removed before the references are dropped.
    handView.setOnClickListener(null);
    handView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
    proveView.setOnClickListener(null);
    proveView = null;
    headView.setOnClickListener(null);
    headView = null;
    rangeView.setOnClickListener(null);
    rangeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    serverView.setOnClickListener(null);
    serverView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}
