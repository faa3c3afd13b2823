/*
 * Assigns the four view fields of VoiceSettingsActivity from a layout root and nulls them again in
 * unbind. No listeners are set here, because the activity attaches its own checked-change and menu
 * listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.pelmevia.deliver.page.setting;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

public class VoiceSettingsActivity_ViewBinding implements Unbinder {
  private VoiceSettingsActivity target;

  @UiThread
  public VoiceSettingsActivity_ViewBinding(VoiceSettingsActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSettingsActivity_ViewBinding(VoiceSettingsActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if any id is missing or its view is not of the requested class.
    target.cbSendOrder = Utils.findRequiredViewAsType(source, R.id.cb_send_order, "field 'cbSendOrder'", CheckBox.class);
    target.voiceMinute = Utils.findRequiredViewAsType(source, R.id.voice_minute, "field 'voiceMinute'", CheckBox.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sq_toolbar, "field 'toolBar'", SQToolBar.class);
    target.btnGrabOrder = Utils.findRequiredViewAsType(source, R.id.btn_grab_order, "field 'btnGrabOrder'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSendOrder = null;
    target.voiceMinute = null;
    target.toolBar = null;
    target.btnGrabOrder = null;
  }
}
