/*
 * After the withdrawal password is saved on the server, shows a success toast, records state 1 in
 * the cached user info's withdraw password state, and closes the screen.
 */
package com.prireno.function.menu.setting;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class WithdrawPasswordCallback extends LoadingResponseHandler {
    final SetWithdrawDepositActivity activity;

    WithdrawPasswordCallback(SetWithdrawDepositActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        showToast("提现密码设置成功！");
        AppUtils.getApp().getUserInfo().setWithdrawPasswordState(1);
        activity.finish();
    }
}
