/*
 * Ends a form submit: on success it hides the loading indicator and shows a confirm dialog with
 * the server's message and two follow-up choices; errors use the inherited handling unchanged.
 */
package com.prireno.function.menu.project;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitCallback extends LoadingResponseHandler {
    private final ProMemAddAct activity;

    SubmitCallback(ProMemAddAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void showErrorMessage(int statusCode, String message) {
        super.showErrorMessage(statusCode, message);
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // 隐藏loading
        AppUtils.hideLoading();

        String message = null;
        if (response.has("resultMsg"))
            message = response.getString("resultMsg");

        // resultMsg is used when present; otherwise a fixed success text is shown.
        activity.showConfirmDialog(message == null ? "提交成功!" : message, "继续邀请", "返回项目");
    }
}
