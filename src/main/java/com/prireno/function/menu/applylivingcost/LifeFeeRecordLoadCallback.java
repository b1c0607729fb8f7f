/*
 * Rebuilds the life-fee record screen's list from the LoanStatus entries of a "list" response. It
 * then shows the empty placeholder only when no entries arrived, and passes the list to the
 * adapter.
 */
package com.prireno.function.menu.applylivingcost;

import android.content.Context;
import android.view.View;

import com.prireno.common.model.entity.LoanStatus;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LifeFeeRecordLoadCallback extends LoadingResponseHandler {
    final ForemanLifeFeeRecordAct activity;

    LifeFeeRecordLoadCallback(ForemanLifeFeeRecordAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (response.has("list")) {
            // Clearing first means a reload replaces the rows instead of appending duplicates.
            activity.records.clear();
            JSONArray data = response.getJSONArray("list");
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                LoanStatus entity = new LoanStatus();
                entity.parseFromJson(obj);
                activity.records.add(entity);
            }
            if (activity.records.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
            activity.recordAdapter.setItems(activity.records);

        }
        // Cleared after any successful response, even one without "list", so later resumes of the
        // record screen skip the request.
        activity.needsLoad = false;
    }
}
