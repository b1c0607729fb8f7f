/*
 * Reports the save result for AdvanceDataCompleteAct: a failure opens a confirm dialog, and a
 * success shows a toast and closes the screen.
 */
package com.prireno.function.menu.advancepay;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善资料
 *
 */
class DataCompleteSaveCallback extends LoadingResponseHandler {
    final AdvanceDataCompleteAct activity;

    DataCompleteSaveCallback(AdvanceDataCompleteAct activity, Context context) {
        super(context);
        this.activity = activity;

    }

    @Override
    public void handleFailure(int code, String message, org.json.JSONObject errorResponse) {
        // super is not called, so only this dialog appears; an empty message falls back to the
        // no_index_data string.
        activity.showConfirmDialog(TextUtils.isEmpty(message) ? activity.resources.getString(R.string.no_index_data)
                : message, "", "");
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        String msg = null;
        if (response.has("resultMsg")) {
            msg = response.getString("resultMsg");
        }
        // resultMsg is shown when present, and a fixed save-success text otherwise.
        showToast(msg == null ? "保存成功!" : msg);
        activity.finish();
    }
}
