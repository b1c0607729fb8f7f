/*
 * Handles the reply to a living-cost submission by showing the activity's confirm dialog in both
 * outcomes. On failure it shows the server's message, falling back to a string resource when that
 * is null or empty, with two empty button labels. On success it hides the loading indicator first,
 * then shows resultMsg, or a fixed success text when it is absent, with two labelled buttons.
 */
package com.prireno.function.menu.applylivingcost;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交生活费申请响应
 * 
 * 
 */
class ApplyLifeCostSubmitCallback extends LoadingResponseHandler
{
    final FormanApplyLifeCostAct activity;

    ApplyLifeCostSubmitCallback(FormanApplyLifeCostAct activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleFailure(int statusCode, String error, JSONObject responseJSON)
    {
        String errorMessage = TextUtils.isEmpty(error) ? activity.resources.getString(R.string.sw_manager_apply_lifefee_submit_error)
                : error;
        activity.showConfirmDialog(errorMessage, "", "");
    }

    @Override
    public void onSuccess(JSONObject dataJSON) throws JSONException
    {
        AppUtils.hideLoading();
        String resultMessage = null;
        if (dataJSON.has("resultMsg"))
            resultMessage = dataJSON.getString("resultMsg");

        activity.showConfirmDialog(resultMessage == null ? "提交成功!" : resultMessage, "继续查看", "返回");
    }
}
