/*
 * Connects the forgot-password screen to its activity: the constructor finds each required view by
 * id, fills the activity's fields and hooks the code and submit clicks, and unbind() clears those
 * fields and listeners and can run only once.
 */
package com.pelmevia.deliver.page.forget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;
  private View btnCodeView;
  private View submitBtnView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searching from the decor view needs the activity's content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_phone_edt, "field 'edPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_code_edt, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_password_edt, "field 'etPassword'", EditText.class);
    // The code button is both a field and a click target, so one lookup serves the cast field, the
    // listener and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.activity_forget_password_code_btn, "field 'btnCode' and method 'btnForgetCode'");
    target.btnCode = Utils.castView(view, R.id.activity_forget_password_code_btn, "field 'btnCode'", Button.class);
    btnCodeView = view;
    // The debouncing listener ignores a click that arrives before the previous one's handling has
    // been released, so a double tap does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnForgetCode();
      }
    });
    // Submit has no field, so its view is kept only so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.activity_forget_password_btn, "method 'submitBtn'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.edPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.btnCode = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
