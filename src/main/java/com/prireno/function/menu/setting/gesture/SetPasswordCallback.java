/*
 * Handles the server reply to GestureEditActivity's save request. On success it stores the new
 * pattern locally, marks the gesture password as in use and resets the remaining attempts to 4.
 * The activity is closed whether the save succeeds or fails.
 */
package com.prireno.function.menu.setting.gesture;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class SetPasswordCallback extends LoadingResponseHandler {

    private final String password;
    final GestureEditActivity activity;

    SetPasswordCallback(GestureEditActivity activity, Context context, String password) {
        super(context);
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void showErrorMessage(int statusCode, String errMsg) {
        // Replaces the superclass error display with a fixed failure toast and closes the screen;
        // nothing is stored locally.
        showToast("设置失败,请稍后再试！");

        activity.finish();
    }

    @Override
    public void onSuccess(JSONObject response) {
        showToast("设置成功！");
        // 保存手势密码本地sp
        AppUtils.getApp().getUserInfo().setSignPwd(password);
        // 保存密码状态 0为停用 1为在用
        AppUtils.getApp().getUserInfo().setSignPwdState("1");
        // Gives a newly set pattern the full four remaining attempts used by the verify screen.
        AppUtils.getApp().getUserInfo().setSignPwdCount(4);
        activity.finish();
    }
}
