/*
 * Handles a reply for AdvanceApplyLifeFeeAct. A failure shows the server message in a confirm
 * dialog, using no_index_data when the message is empty. On success, each entry in list is parsed
 * into a LoanProject and passed to a new AdvanceDataCompleteAct.
 */
package com.prireno.function.menu.advancepay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.model.entity.LoanProject;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请生活费
 *
 */
class LifeFeeEntryOpenCallback extends LoadingResponseHandler {
    final AdvanceApplyLifeFeeAct activity;

    LifeFeeEntryOpenCallback(AdvanceApplyLifeFeeAct activity, Context context) {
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
        if (response.has("list")) {
            // needRefresh is set as soon as the reply has a list, even an empty one.
            AdvanceApplyLifeFeeAct.needRefresh = true;
            JSONArray array = response.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                LoanProject proInfo = new LoanProject();
                proInfo.parseFromJson(item);
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", proInfo);
                // One screen is opened per entry, so a two-entry list starts
                // AdvanceDataCompleteAct twice; each gets its LoanProject under entity inside the
                // bundle extra.
                activity.openActivityWithBundle(AdvanceDataCompleteAct.class, "bundle", bundle);
            }
        }
    }
}
