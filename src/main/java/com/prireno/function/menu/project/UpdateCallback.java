/*
 * Finishes an update request from ProMemAddAct: both outcomes first dismiss dialog3 if it is open,
 * then show a toast, with the server message on error; only success also closes the activity via
 * finish.
 */
package com.prireno.function.menu.project;

import android.content.Context;

import com.prireno.http.ApiResponseHandler;

import org.json.JSONObject;

class UpdateCallback extends ApiResponseHandler {
    private final ProMemAddAct activity;

    UpdateCallback(ProMemAddAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void showErrorMessage(int statusCode, String message) {
        if (activity.dialog3.isShowing())
            activity.dialog3.dismiss();
        activity.showToastText(message);
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (activity.dialog3.isShowing())
            activity.dialog3.dismiss();
        activity.showToastText("修改成功");
        activity.finish();
    }
}
