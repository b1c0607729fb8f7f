/*
 * Once a message is marked read, restarts the list at page 1 and reloads it; because the page is
 * 1, MsgRecordCallback clears messages before adding the fresh page.
 */
package com.prireno.function.menu.notification.list;

import android.content.Context;

import com.prireno.common.utils.LogUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONObject;

class ReadMarkCallback extends ApiResponseHandler {


    final SystemNotificationListFragment fragment;

    ReadMarkCallback(SystemNotificationListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject json) {
        this.fragment.pageNo = 1;
        this.fragment.loadMessages(this.fragment.pageNo, this.fragment.pageSize);
        LogUtils.log("标记成功！");
    }
}
