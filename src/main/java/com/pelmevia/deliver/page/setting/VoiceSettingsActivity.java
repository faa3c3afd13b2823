/*
 * Shows three on/off reminder switches and saves them to the server as the strings "1" or "0".
 * onCreate sets the layout, registers this activity as the checked-change listener of the three
 * boxes, and then seeds both the status fields and the boxes from the cached user. Toggling a box
 * only updates its status field. Tapping the toolbar's menu text sends all three fields; on
 * success the cached user is rewritten with them and the screen closes, and on error a toast shows
 * the message and nothing local changes. A SignOn bus event leaves the page.
 */
package com.pelmevia.deliver.page.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.model.Result;
import com.pelmevia.deliver.model.UserBean;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Flowable;

public class VoiceSettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


  @BindView(R.id.cb_send_order)
  CheckBox cbSendOrder;
  @BindView(R.id.voice_minute)
  CheckBox voiceMinute;
  @BindView(R.id.sq_toolbar)
  SQToolBar toolBar;
  @BindView(R.id.btn_grab_order)
  CheckBox btnGrabOrder;

  /**
   * Each status field holds "1" or "0" and mirrors one checkbox; all three are sent together.
   */
  private String paiDanStatus;
  private String phoneStatus;
  private String grabStatus;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_voice_settings);
    // Listeners are attached before initVoiceSetting, so any setChecked there that actually
    // changes a box's state also runs onCheckedChanged, which rewrites that field as "1" or "0".
    initView();
    initVoiceSetting();
  }


  private void initView() {
    toolBar.setTitle("提醒设置");
    cbSendOrder.setOnCheckedChangeListener(this);
    voiceMinute.setOnCheckedChangeListener(this);
    btnGrabOrder.setOnCheckedChangeListener(this);
    toolBar.addMenuText(0,"确定").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setVoiceSetting();
      }
    });
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Each box maps to one status field. The change is kept in memory only until the toolbar
    // button is tapped, so leaving the screen without tapping it discards the toggles.
    switch (buttonView.getId()) {
      case R.id.cb_send_order:
        if (cbSendOrder.isChecked()){
          paiDanStatus = "1";
        }else {
          paiDanStatus = "0";
        }
        break;
      case R.id.voice_minute:
        if (voiceMinute.isChecked()){
          phoneStatus = "1";
        }else {
          phoneStatus = "0";
        }
        break;
      case R.id.btn_grab_order:
        if (btnGrabOrder.isChecked()){
          grabStatus = "1";
        }else {
          grabStatus = "0";
        }
    }
  }

  private void initVoiceSetting() {
    UserBean user = getUserInfo();
    paiDanStatus = user.getPaidan_status();
    phoneStatus = user.getPhone_status();
    grabStatus = user.getGrab_status();
    // The stored statuses must be non-null because equals is called on them. Only "1" checks a
    // box; any other value, such as "2", leaves it unchecked.
    if (phoneStatus.equals("1")){
      voiceMinute.setChecked(true);
    }else {
      voiceMinute.setChecked(false);
    }
    if (paiDanStatus.equals("1")){
      cbSendOrder.setChecked(true);
    }else {
      cbSendOrder.setChecked(false);
    }
    if (grabStatus.equals("1")){
      btnGrabOrder.setChecked(true);
    }else {
      btnGrabOrder.setChecked(false);
    }
  }

  private void setVoiceSetting() {
    showProgressDialog("");
    // Sends the user id and the three current status strings in a single request.
    Flowable setVoice = RetrofitClient
        .getInstance(mActivity)
        .getApiService()
        .setVoice(getUserInfo().getUser_id(), paiDanStatus, phoneStatus,grabStatus);
    RestHelper.getInstance()
        .subscribe(setVoice, new BaseSubscriber<Result>(mActivity) {
          @Override
          public void onSuccess(Result result, int code) {
            dismissProgressDialog();
            RxToast.showToast("设置成功");
            UserBean user = getUserInfo();
            // The user was read before deleteUser, so its other fields carry over when the record
            // is reinserted with the new statuses.
            SQLDbService.deleteUser();
            user.setPhone_status(phoneStatus);
            user.setGrab_status(grabStatus);
            user.setPaidan_status(paiDanStatus);
            SQLDbService.insertUserInfo(user);
            // The screen closes only on success; on error it stays open so the user can try again.
            finish();
          }

          @Override
          public void onError(ExceptionHandle.ResponseThrowable e) {
            dismissProgressDialog();
            RxToast.showToast(e.message);
          }
        });

  }

  /**
   * Otto calls this for each posted OrderMessage.SignOn while this activity is registered on the
   * bus. The payload is not read.
   */
  @Subscribe
  public void signOn(OrderMessage.SignOn status) {
    onPageBack();
  }

}
