/*
 * Turns the diary list into expandable groups for JobRecordAct. records and recordIds are cleared
 * and refilled in the same loop, so group i and recordIds.get(i) always describe the same entry;
 * RecordChildClickListener relies on that pairing. A response without "list" returns before
 * anything is cleared, keeping the old groups and loadPending.
 */
package com.prireno.function.menu.diary;

import android.content.Context;

import com.prireno.common.model.entity.SupplierGroup;
import com.prireno.common.model.entity.SupplierItem;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fills the month's records: one group per diary entry, titled by its date and title, with its
 * quantity, price and content as rows. The entry ids are kept in the same order for the row taps.
 */
class JobRecordCallback extends LoadingResponseHandler {
    final JobRecordAct activity;

    JobRecordCallback(JobRecordAct act, Context context) {
        super(context);
        activity = act;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (!response.has("list"))
            return;
        activity.records.clear();
        activity.recordIds.clear();
        JSONArray array = response.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            SupplierGroup group = new SupplierGroup();
            // optString gives "" for a missing key, so a name can start or end with the separating
            // space.
            group.name = entry.optString("workhours") + " " + entry.optString("title");
            group.items = new ArrayList();
            // Each group gets exactly three rows in this fixed order. A tap on any of them
            // resolves to the group, not the row.
            group.items.add(row("数量", entry.optString("unitarea")));
            group.items.add(row("单价", entry.optString("unitprice")));
            group.items.add(row("内容", entry.optString("text")));
            activity.records.add(group);
            // An entry without "id" stores "", keeping the indexes of records and recordIds
            // aligned.
            activity.recordIds.add(entry.optString("id"));
        }
        activity.recordAdapter.setGroups(activity.records);
        // Every group is expanded after setGroups so its rows show without a tap.
        for (int i = 0; i < activity.records.size(); i++) {
            activity.recordList.expandGroup(i);
        }
        activity.loadPending = false;
    }

    /**
     * Puts the label in supplierName and the value in detail, so the supplier item type can carry
     * a record row.
     */
    private static SupplierItem row(String label, String value) {
        SupplierItem item = new SupplierItem();
        item.supplierName = label;
        item.detail = value;
        return item;
    }
}
