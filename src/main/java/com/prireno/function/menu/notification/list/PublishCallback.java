/*
 * Reports the result of a publish request through the fragment's dialog. Failure shows a retry
 * message, and success shows a dialog with blank text. Closing that dialog finishes the activity
 * through the fragment's closeDialog.
 */
package com.prireno.function.menu.notification.list;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class PublishCallback extends LoadingResponseHandler {
    final NotificationPublishFragment fragment;

    PublishCallback(NotificationPublishFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void handleFailure(int code, String msg, JSONObject json) {
        fragment.showDialog("发布失败,请稍后再试。", "", "");
    }

    @Override
    public void onSuccess(JSONObject json) {
        fragment.showDialog("", "", "");
    }
}
