/*
 * Handles the saveDailyFee response: on success it shows a confirmation dialog and writes the
 * submitted amount, kept since construction, into the daily fee label without reloading the
 * profile.
 */
package com.prireno.function.menu.checkin;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class FeeEditCallback extends LoadingResponseHandler {
    final CheckInInfoAct activity;
    private final String fee;

    FeeEditCallback(CheckInInfoAct activity, Context context, String fee) {
        super(context);
        this.activity = activity;
        this.fee = fee;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        activity.showConfirmDialog("修改成功!", "", "");
        // update displayed daily fee
        activity.dailyfee.setText(fee);
    }
}
