/*
 * Handles the living-fee list reply for AdvanceApplyLifeFeeAct. Both outcomes hide the loading
 * indicator. On success the entries are split into the submitted group, kept in personEntity and
 * startItems, and the not-submitted group, kept in teamEntity and endItems; then both adapters are
 * refreshed and calculateTotals reruns.
 */
package com.prireno.function.menu.advancepay;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.PeopleSummary;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请生活费
 *
 */
class ApplyLifeFeeListCallback extends LoadingResponseHandler {
    final AdvanceApplyLifeFeeAct activity;

    ApplyLifeFeeListCallback(AdvanceApplyLifeFeeAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleFailure(int status, String message, JSONObject info) {
        super.handleFailure(status, message, info);
        AppUtils.hideLoading(); // 隐藏进度条
    }

    @Override
    public void onSuccess(JSONObject object) throws JSONException {
        AppUtils.hideLoading(); // 隐藏进度条
        if (object.has("list")) {
            // Emptied first so that a group missing from this reply shows no rows instead of the
            // previous ones.
            activity.startItems.clear();
            activity.endItems.clear();
            JSONArray array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // An entry with both keys is read only as submit, and if several entries carry the
                // same key, the last one wins.
                if (item.has("submit")) {
                    JSONObject submitInfo = item.getJSONObject("submit");
                    activity.personEntity = new PeopleSummary();
                    activity.personEntity.parseFromJson(submitInfo);
                    // startItems becomes personEntity's own people list, so selection flags set
                    // later are also visible through personEntity.
                    activity.startItems = activity.personEntity.people;
                } else if (item.has("notsubmit")) {
                    JSONObject endInfo = item.getJSONObject("notsubmit");
                    activity.teamEntity = new PeopleSummary();
                    activity.teamEntity.parseFromJson(endInfo);
                    activity.endItems = activity.teamEntity.people;
                }
            }
            // 通知adapter有数据更新，并更新listview
            activity.startAdapter.setItems(activity.startItems);
            activity.endAdapter.setItems(activity.endItems);
            AdvanceApplyLifeFeeAct.needRefresh = false;
            activity.calculateTotals(activity.startItems, activity.endItems);
        }
    }
}
