/*
 * Shows a deleted toast after a successful delete request from AdvanceDataCompleteAct. The reply
 * body is not read, and failures go to the inherited handleFailure.
 */
package com.prireno.function.menu.advancepay;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

/**
 * 完善资料
 *
 */
class DataCompleteDeleteCallback extends LoadingResponseHandler {
    final AdvanceDataCompleteAct activity;

    DataCompleteDeleteCallback(AdvanceDataCompleteAct activity, Context context) {
        super(context);
        this.activity = activity;

    }

    @Override
    public void onSuccess(JSONObject object) {
        showToast("已删除！");
    }
}
