/*
 * Connects RegisterActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and routes clicks on five views to the matching handler
 * methods. The views that carry a listener are also kept here so unbind can detach them. unbind
 * then clears every field it set and may run only once; a second call throws
 * IllegalStateException.
 */
package com.pelmevia.deliver.page.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;
  /**
   * Held only so unbind can remove the click listener; the activity's own field is cleared
   * separately.
   */
  private View btnCodeView;
  private View loginLlView;
  private View registerBtnView;
  private View agreementServerView;
  private View privacyPolicyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set with
    // setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
    // btnCode is both a bound field and a click target, so the view is found once and then cast to
    // Button for the field.
    view = Utils.findRequiredView(source, R.id.activity_register_code_btn, "field 'btnCode' and method 'btnRegisterCode'");
    target.btnCode = Utils.castView(view, R.id.activity_register_code_btn, "field 'btnCode'", Button.class);
    btnCodeView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its next pass,
    // so a fast double tap sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRegisterCode();
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.activity_register_phone_edt, "field 'edPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.activity_register_code_edt, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.activity_register_password_edt, "field 'etPassword'", EditText.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.activity_register_user_agreement_check, "field 'agreement'", CheckBox.class);
    // The login link has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.activity_register_login_ll, "method 'btnLogin'");
    loginLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_btn, "method 'registerBtn'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_user_agreement_tv, "method 'deliverServer'");
    agreementServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliverServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_privacy_policy_tv, "method 'deliverPolicy'");
    privacyPolicyView = view;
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
    RegisterActivity target = this.target;
    // Guards against a second unbind; target is read into a local first so the field can be set to
    // null before the activity's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.btnCode = null;
    target.edPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.agreement = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference back to it.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    loginLlView.setOnClickListener(null);
    loginLlView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    agreementServerView.setOnClickListener(null);
    agreementServerView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
