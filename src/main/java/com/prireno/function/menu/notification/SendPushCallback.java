/*
 * Reports the push send result for NotifactionSelectAct as a confirm dialog.
 */
package com.prireno.function.menu.notification;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class SendPushCallback extends LoadingResponseHandler {
    final NotifactionSelectAct activity;

    SendPushCallback(NotifactionSelectAct notifactionselectact,Context context)
    {
        super(context);
        activity = notifactionselectact;
    }

    @Override
    public void handleFailure(int i, String s, JSONObject jsonobject)
    {
    	// Failure shows a message with both button labels empty; success passes two non-empty
    	// button labels.
    	activity.showConfirmDialog("发布失败,请稍后再试。","","");
    	
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
    	activity.showConfirmDialog("发布成功!","继续通知","返回");
    }
}
