/*
 * Reports the server's answer to a join-project invitation sent by acceptInvite, and reads the
 * fragment's isAgree to tell an acceptance from a refusal. On acceptance it flags the worker or
 * foreman main screen to reload its sign state and stores the invitation's project id in the app's
 * user info.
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

class AcceptCallback extends LoadingResponseHandler {


    final SystemNotificationListFragment fragment;

    AcceptCallback(SystemNotificationListFragment fragment,
                   Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void handleFailure(int code, String msg,
                              JSONObject json) {
        super.handleFailure(code, msg, json);
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        // getString throws JSONException when resultMsg is absent, so then no toast is shown; an
        // empty value falls back to a fixed agreed or refused text.
        String resultMsg = json.getString("resultMsg");
        // isAgree is set by closeDialog or dismissDialog just before the request, so it matches
        // the acceptsign that was sent.
        if (this.fragment.isAgree) {
            // User types other than WORKER or FOREMAN set neither flag, but they still get the
            // project id and the toast.
            if (AppUtils.getApp().getUserType().equals("WORKER")) {
                WorkerMainActivity.needSignStateLoad = true;
            } else if (AppUtils.getApp().getUserType().equals("FOREMAN")) {
                ForemanMainActivity.refreshSignState = true;
            }
            //刷新当前的项目
            AppUtils.getApp().getUserInfo().setProId(fragment.projectId);
            showToast(TextUtils.isEmpty(resultMsg) ? "已同意" : resultMsg);
        } else {
            showToast(TextUtils.isEmpty(resultMsg) ? "已拒绝" : resultMsg);
        }
    }
}
