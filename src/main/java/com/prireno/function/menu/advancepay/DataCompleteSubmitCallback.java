/*
 * Reports the submit result for AdvanceDataCompleteAct. A failure shows the server message in a
 * confirm dialog without calling super, using no_index_data when the message is empty; a success
 * shows resultMsg or a fixed submit-success text.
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
class DataCompleteSubmitCallback extends LoadingResponseHandler {
    final AdvanceDataCompleteAct activity;

    DataCompleteSubmitCallback(AdvanceDataCompleteAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleFailure(int code, String message, org.json.JSONObject errorResponse) {
        activity.showConfirmDialog(TextUtils.isEmpty(message) ? activity.resources.getString(R.string.no_index_data)
                : message, "", "");

    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // 处理返回结果
        String msg = null;
        if (response.has("resultMsg")) {
            msg = response.getString("resultMsg");
        }
        showToast(msg == null ? "提交成功!" : msg);
        // The screen finishes after every successful reply, whether or not resultMsg was present.
        activity.finish();
    }
}
