/*
 * Handles the detail reply for FormanLifeCostDetailAct by rebuilding its memberGroups from the
 * list array. It marks each group and member with hasHid, pushes the groups to memberAdapter and
 * opens the first group. Only the list key is read, so a reply without it leaves the screen and
 * needsLoad untouched.
 */
package com.prireno.function.menu.applylivingcost;

import android.content.Context;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.http.LoadingResponseHandler;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活费申请详情响应
 * 
 * 
 */
class LifeCostDetailListCallback extends LoadingResponseHandler
{
    final FormanLifeCostDetailAct activity;

    LifeCostDetailListCallback(FormanLifeCostDetailAct activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject dataJSON) throws JSONException
    {
        if (dataJSON.has("list"))
        {
            activity.memberGroups.clear();

            // 构造班组列表
            JSONArray list = dataJSON.getJSONArray("list");
            WorkerGroup group = null;
            JSONObject itemJSON = null;
            for (int i = 0; i < list.length(); ++i)
            {
                itemJSON = list.getJSONObject(i);

                // 构造班组
                group = new WorkerGroup();
                group.parseFromJson(itemJSON);
                // The group is stored before its members are flagged; the stored object is the
                // same one, so the flags set below still reach the adapter.
                activity.memberGroups.add(group);

                WorkerInfo work = null;
                group.hasHid = true;
                // 班组内成员标识为允许修改
                for (Iterator<WorkerInfo> iterator = group.people.iterator(); iterator.hasNext();)
                {
                    work = iterator.next();
                    work.hasHid = true;
                }
            }
            activity.memberAdapter.setGroups(activity.memberGroups);

            // Done after setGroups so getCount sees the new groups; an empty list skips the
            // expansion.
            if (activity.memberList.getCount() > 0)
                activity.memberList.expandGroup(0);

            // 设置加载标识为，以备不再加载
            activity.needsLoad = false;
        }
    }
}
