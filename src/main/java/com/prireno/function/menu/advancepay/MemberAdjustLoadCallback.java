/*
 * Turns the member-adjust load response into screen state. Worker groups from "list" go into the
 * activity and its adapter, the head count from "total" goes into one label, and the money figures
 * from "other" go into two more. Each key is checked separately, so a response can update any
 * subset of these.
 */
package com.prireno.function.menu.advancepay;

import android.content.Context;

import com.prireno.R;
import com.prireno.common.model.entity.DailyFeeSummary;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.http.LoadingResponseHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberAdjustLoadCallback extends LoadingResponseHandler {
    final AdvanceMemberAdjustAct activity;

    MemberAdjustLoadCallback(AdvanceMemberAdjustAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (response.has("list")) {
            activity.groups.clear();
            JSONArray proList = response.getJSONArray("list");
            // Select-all starts true and is switched off by the first group that holds an
            // unselected worker; an empty list leaves it true.
            activity.setAllSelected(true);
            for (int i = 0; i < proList.length(); i++) {
                JSONObject obj = proList.getJSONObject((i));
                WorkerGroup entity = new WorkerGroup();
                entity.parseFromJson(obj);
                // A group is marked hasHid only when every worker in it has hasHid. For example,
                // workers [true, false] leave the group false, and a group with no workers stays
                // true.
                entity.hasHid = true;
                for (WorkerInfo info : (List<WorkerInfo>) entity.people) {
                    if (!info.hasHid) {
                        entity.hasHid = false;
                        activity.setAllSelected(false);
                        break;
                    }
                }

                activity.groups.add(entity);
            }
            // Every group is expanded so all workers are visible without tapping the headers.
            for (int j = 0; j < activity.groups.size(); j++) {
                activity.listView.expandGroup(j);

            }

            activity.adapter.setGroups(activity.groups);
            activity.loadPending = false;
        }
        if (response.has("total")) {
            activity.peopleCountView.setText(response.getString("total") + "人");
        }
        if (response.has("other")) {
            JSONObject otherData = response.getJSONObject("other");
            DailyFeeSummary entity = new DailyFeeSummary();
            entity.parseFromJson(otherData);
            activity.amountView.setText(entity.sumMoney + "元");

            // currDailyFee must be numeric text, or Double.parseDouble throws. The parsed value is
            // kept as totalAmount and also formatted into the total label.
            activity.totalAmount = Double.parseDouble(entity.currDailyFee);
            activity.countView.setText(String.format(activity.resources.getString(R.string.sw_member_adjust_life_fee_total_format), activity.totalAmount));


        }
    }
}
