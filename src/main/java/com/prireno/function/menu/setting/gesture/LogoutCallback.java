/*
 * Finishes a server logout started by GestureVerifyActivity. On success it resumes JPush if push
 * is stopped, then clears the session through AppUtils.logout. Errors fall to ApiResponseHandler's
 * default handling.
 */
package com.prireno.function.menu.setting.gesture;

import cn.jpush.android.api.JPushInterface;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONObject;

class LogoutCallback extends ApiResponseHandler {

    final GestureVerifyActivity activity;

    LogoutCallback(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Only resumes push when it is currently stopped.
        if (JPushInterface.isPushStopped(AppUtils.getApp())) {
            // 极光
            JPushInterface.resumePush(AppUtils.getApp());
        }

        AppUtils.logout(activity);
    }
}
