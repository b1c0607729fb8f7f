package com.prireno.function.menu.setting;

import cn.jpush.android.api.JPushInterface;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONObject;

class LogoutCallback extends ApiResponseHandler {

    final ChangePhoneNumActivity activity;

    LogoutCallback(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // the screen has already gone to login (gotoLogin right after the request)
        if (JPushInterface.isPushStopped(AppUtils.getApp())) {
            // 极光
            JPushInterface.resumePush(AppUtils.getApp());
        }
    }
}
