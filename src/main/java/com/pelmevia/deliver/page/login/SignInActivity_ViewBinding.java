/*
 * Binds SignInActivity's toolbar, phone and password fields and register link to their views, and
 * routes clicks on the register link, login button and forgot-password link to the activity's
 * handlers. unbind clears those fields, removes the three listeners, and throws if it is called a
 * second time.
 */
package com.pelmevia.deliver.page.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;
  private View btnRegisterView;
  private View loginBtnView;
  private View forgetPasswordView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches from the decor view, so setContentView must have run first; any missing id makes
    // findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.activity_login_account_edt, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_password_edt, "field 'etPassword'", EditText.class);
    // The register link is both a TextView field and a click target, so a single lookup feeds
    // both.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'btnRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_login_btn, "method 'btnLogin'");
    loginBtnView = view;
    // Debouncing drops a repeat tap that arrives before the main thread's next pass, so one tap
    // sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'btnForgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnForgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // target is null once unbind has run, so a repeated call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etPhone = null;
    target.etPassword = null;
    target.btnRegister = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
