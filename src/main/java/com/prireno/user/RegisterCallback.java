/*
 * Completes a successful registration the same way a login is completed: push is resumed and its
 * notifications cleared, and each user record updates the shared UserInfo, sets the push alias and
 * is stored in the registration screen's account history. The chosen avatar is then uploaded, and
 * a redirect is scheduled for three seconds later.
 */
package com.prireno.user;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.UserInfo;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback extends LoadingResponseHandler {
    final ActRegister register;

    RegisterCallback(ActRegister register, Context context) {
        super(context);
        this.register = register;
    }

    @Override
    public void showErrorMessage(int code, String message) {
        super.showErrorMessage(code, message);
        // Hides the loading indicator as well as showing the error.
        AppUtils.hideLoading();
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (JPushInterface.isPushStopped(AppUtils.getApp())) {
            JPushInterface.resumePush(AppUtils.getApp());
        }

        JPushInterface.clearAllNotifications(AppUtils.getApp());
        // Throws JSONException if the reply has no "list" array, and in that case both the upload
        // and the redirect are skipped.
        JSONArray list = response.getJSONArray("list");

        for (int i = 0; i < list.length(); ++i) {
            JSONObject item = list.getJSONObject(i);
            if (item != null) {
                UserInfo userInfo = AppUtils.getApp().getUserInfo();
                userInfo.updateFromJson(item);
                AppUtils.getApp().aliasHandler.sendMessage(AppUtils.getApp().aliasHandler.obtainMessage(4112, userInfo.userId.toString()));
                // Stores the head portrait under the user's phone number.
                this.register.accountHistory.put(userInfo.cellPhone, userInfo.headPortrait);
            }
        }

        AppUtils.uploadUserImage(this.register, this.register.avatarPath, 1, "");
        // Message 1 reaches redirectHandler only after a 3000 ms delay.
        this.register.redirectHandler.sendEmptyMessageDelayed(1, 3000L);
    }
}
