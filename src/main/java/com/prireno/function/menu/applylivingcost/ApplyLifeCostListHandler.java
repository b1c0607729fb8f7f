/*
 * Handles the server reply listing living-cost applicants by writing straight into
 * FormanApplyLifeCostAct's fields. The list branch rebuilds memberGroups from scratch. It marks
 * each group and each member with hasHid, hands the groups to memberAdapter and clears needsLoad.
 * The total and other keys fill the count, amount and total labels. Each key is optional and
 * handled on its own, so a reply with only some keys updates only those views.
 */
package com.prireno.function.menu.applylivingcost;

import android.content.Context;

import com.prireno.R;
import com.prireno.common.model.entity.DailyFeeSummary;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.http.LoadingResponseHandler;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询生活费响应
 * 
 * 
 */
class ApplyLifeCostListHandler extends LoadingResponseHandler
{
    final FormanApplyLifeCostAct activity;

    ApplyLifeCostListHandler(FormanApplyLifeCostAct activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject dataJSON) throws JSONException
    {
        if (dataJSON.has("list"))
        {
            // Cleared before parsing so a repeated reply replaces the groups instead of appending
            // duplicates.
            activity.memberGroups.clear();
            
            JSONArray list = dataJSON.getJSONArray("list");
            WorkerGroup group = null;
            JSONObject itemJSON = null;
            for (int i = 0; i < list.length(); ++i)
            {
                itemJSON = list.getJSONObject(i);

                // 构造班组
                group = new WorkerGroup();
                group.parseFromJson(itemJSON);
                WorkerInfo work = null;
                group.hasHid = true;
                // Called once per parsed group, so an empty list never marks everything selected.
                activity.setAllSelected(true);
                // 班组内成员标识为允许修改
                for (Iterator<WorkerInfo> iterator = group.people.iterator(); iterator.hasNext();)
                {
                    work = iterator.next();
                    work.hasHid = true;
                }

                activity.memberGroups.add(group);
            }

            activity.memberAdapter.setGroups(activity.memberGroups);
            // 设置加载标识为，以备不再加载
            activity.needsLoad = false;
        }

        if (dataJSON.has("total"))
        {
            activity.selectedCountText.setText(dataJSON.getString("total"));
        }

        if (dataJSON.has("other"))
        {
            JSONObject otherJSON = dataJSON.getJSONObject("other");
            DailyFeeSummary summary = new DailyFeeSummary();
            summary.parseFromJson(otherJSON);

            activity.selectedAmountText.setText(summary.sumMoney);
            // currDailyFee must be a numeric string; if Double.parseDouble throws, sumMoney has
            // already been shown but totalAmount and totalText stay unchanged.
            activity.totalAmount = Double.parseDouble(summary.currDailyFee);

            activity.totalText.setText(String.format(activity.resources.getString(R.string.sw_manager_apply_lifefee_total_amount_placeholder),
                    activity.totalAmount));
        }

        // Runs after all branches, so the first group opens even for a reply without a list, as
        // long as the list view already has groups.
        if (activity.memberList.getCount() > 0)
            activity.memberList.expandGroup(0);
    }
}
