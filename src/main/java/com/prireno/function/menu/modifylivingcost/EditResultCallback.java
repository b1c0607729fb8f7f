/*
 * Shows the outcome of a daily-fee edit request once it succeeds. It uses the server's resultMsg
 * text when present, then reloads the worker list without type or search filters.
 */
package com.prireno.function.menu.modifylivingcost;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class EditResultCallback extends LoadingResponseHandler {
    final FormanModifyLifeCostAct owner;

    EditResultCallback(FormanModifyLifeCostAct owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // The message falls back to a fixed success text when the response has no resultMsg key.
        // An explicit JSON null under that key comes back from getString as a string, so it is
        // shown rather than replaced.
        String result = null;
        if (response.has("resultMsg")) {
            result = response.getString("resultMsg");
        }

        if (result == null) {
            result = "修改成功!";
        }
        owner.showConfirmDialog(result, "继续修改", "返回列表");

        // Empty type and search reset those filters, but the owner's current selectedState is
        // still sent. The reload also rebuilds members, which clears every selection.
        owner.loadWorkers("", "");
    }
}
