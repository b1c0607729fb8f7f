/*
 * Handles the server reply to an invitation accept or decline request made by
 * NotificationListFragment, and reloads the message list whatever the result. On success it reads
 * the fragment's accepting flag, which is set just before the request. When the flag is true it
 * marks the sign-in state for reload for the current user type and stores the projectId taken from
 * the tapped message. On failure it reloads the current page.
 */
package com.prireno.function.menu.notification.list;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.common.AppUtils;
import com.prireno.function.foreman.ForemanMainActivity;
import com.prireno.function.worker.WorkerMainActivity;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class AcceptInfoCallback extends LoadingResponseHandler {
    final NotificationListFragment fragment;

    AcceptInfoCallback(NotificationListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void handleFailure(int code, String msg, JSONObject json) {
        super.handleFailure(code, msg, json);
        // Reloading the same page keeps the list in step with the server after a failed request.
        fragment.loadMessages(fragment.pageNo, fragment.pageSize);
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        String resultMsg = json.getString("resultMsg");

        // accepting is set to true by the fragment's closeDialog and to false by its
        // dismissDialog, just before each posts the request.
        if (fragment.accepting) {    // 同意添加到项目
            if (AppUtils.getApp().getUserType().equals("WORKER")) {
                WorkerMainActivity.needSignStateLoad = true;
            } else if (AppUtils.getApp().getUserType().equals("FOREMAN")) {
                ForemanMainActivity.refreshSignState = true;
            }

            AppUtils.getApp().getUserInfo().setProId(fragment.projectId);

            showToast(TextUtils.isEmpty(resultMsg) ? "" : resultMsg);
        } else {
            showToast(TextUtils.isEmpty(resultMsg) ? "" : resultMsg);
        }

        // Going back to page 1 makes MessageListCallback clear messages, so the list is replaced
        // rather than appended to.
        fragment.pageNo = 1;
        fragment.loadMessages(fragment.pageNo, fragment.pageSize);
    }
}
