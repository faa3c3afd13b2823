/*
 * Handles JPush broadcasts by action. For custom messages it logs the title, alert and extras,
 * then parses the extras JSON into a PullOrderBean and routes by status. Status "6" posts a SignOn
 * event on the bus, "5" plays a sound only when the cached user's paidan_status is "1", and any
 * other status posts the bean as an order message. Registration, notification, rich-push and
 * connection actions are only logged. The whole body sits in one try block, so any exception while
 * reading or parsing is printed and the broadcast is otherwise dropped.
 */
package com.pelmevia.deliver.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.OrderMessage;
import com.pelmevia.deliver.model.PullOrderBean;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.utils.playvioce.AudioPlayer;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // Each branch compares the intent action against a JPush constant, and only the
            // branches that need the extras bundle read it.
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Logger.d("[MyReceiver] 接收Registration Id : " + regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                receivingNotification(context,bundle);
                // EXTRA_EXTRA carries the custom JSON payload; fastjson maps its fields onto
                // PullOrderBean, and its status string picks the branch below.
                PullOrderBean bean = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA),PullOrderBean.class);
                if (bean.getStatus().equals("6")) {
                    BusProvider.getBusInstance().post(new OrderMessage.SignOn(true));
                } else if(bean.getStatus().equals("5")){
                    // Status "5" never reaches the bus; its only possible effect is this sound.
                    if(SQLDbService.getUserInfo().getPaidan_status().equals("1")){
                        AudioPlayer.getInstance().startPlay(context, R.raw.click_sure_order);
                    }
                }else {
                    BusProvider.getBusInstance().post(new OrderMessage.Message(bean));
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Logger.d("[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Logger.d("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Logger.d("[MyReceiver] 用户点击打开了通知");
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Logger.d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // The connection flag defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Logger.w("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Only writes the message's title, alert text and extras to the log under the "time" tag; it
     * builds no notification.
     */
    private void receivingNotification(Context context, Bundle bundle){
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Log.e("time", " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        Log.e("time", "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.e("time", "extras : " + extras);
    }

}
