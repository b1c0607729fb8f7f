/*
 * Handles the reply to GestureVerifyActivity's request to turn off the gesture password. On
 * success it stores the given password locally, sets state "0" and turns off the app's gesture
 * flag. It then logs out if the user chose another login method or ran out of attempts, and
 * otherwise closes the screen. Both paths set isSaving back to true so another save can start.
 */
package com.prireno.function.menu.setting.gesture;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class VerifySaveCallback extends LoadingResponseHandler {

    final GestureVerifyActivity activity;
    private final String password;

    VerifySaveCallback(GestureVerifyActivity activity, Context context, String password) {
        super(context);
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void showErrorMessage(int statusCode, String errMsg) {
        super.showErrorMessage(statusCode, errMsg);
        // Reset before finishing, so that a later save is not blocked by the savePatternState
        // guard.
        activity.isSaving = true;
        activity.finish();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // 保存手势密码本地sp
        AppUtils.getApp().getUserInfo().setSignPwd(password);
        // 保存密码状态 0为停用 1为在用
        AppUtils.getApp().getUserInfo().setSignPwdState("0");
        AppUtils.getApp().setGestureEnabled(false);
        activity.isSaving = true;
        // Logs out when the user pressed the other-login button or the attempt count was used up.
        // A successful verify in mode 1 therefore just closes the screen.
        if (activity.forgotMode || AppUtils.getApp().getUserInfo().getSignPwdCount() == 0) {
            // 任一条件满足时进行登出操作
            activity.logout();
        } else {
            activity.finish();
        }
    }
}
