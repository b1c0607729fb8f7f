package com.prireno.function.menu.notification;

import android.content.Context;

import com.prireno.R;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

/**
 * After a delete succeeds, shows a toast and reloads the messages list from its first page, so the
 * removed records drop out.
 */
class DeleteMessagesCallback extends LoadingResponseHandler {
    final NotifactionMainAct activity;

    DeleteMessagesCallback(NotifactionMainAct notifactionmainact,Context context)
    {
        super(context);
        activity = notifactionmainact;
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
    	showToast(activity.resources.getString(R.string.sw_del_success));
    	activity.messageFragment.pageNo = 1;
    	activity.messageFragment.loadMessages(activity.messageFragment.pageNo,activity.messageFragment.pageSize);
    }
}
