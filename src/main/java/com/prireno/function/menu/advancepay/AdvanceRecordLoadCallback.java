/*
 * Replaces the advance record screen's loan projects with the entries of a "list" response. It
 * then shows the empty placeholder only when no entries arrived, and passes the list to the record
 * adapter.
 */
package com.prireno.function.menu.advancepay;

import android.content.Context;
import android.view.View;

import com.prireno.common.model.entity.LoanProject;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdvanceRecordLoadCallback extends LoadingResponseHandler {
    final AdvanceRecordAct activity;

    AdvanceRecordLoadCallback(AdvanceRecordAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (response.has("list")) {
            // Clearing before parsing means a reload replaces the earlier rows instead of
            // appending duplicates.
            activity.records.clear();
            JSONArray data = response.getJSONArray("list");
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                LoanProject entity = new LoanProject();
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
        // needsReload is cleared after any successful response, even one without "list", in which
        // case records and the placeholder keep their previous state.
        activity.needsReload = false;
    }
}
