/*
 * Turns the advance-detail reply into LoanBalance entries on AdvanceInfoDetailAct. Each list item
 * is parsed and appended to dataList, totalText is shown only when dataList is empty, and the
 * adapter is handed the list.
 */
package com.prireno.function.menu.advancepay;

import android.content.Context;
import android.view.View;

import com.prireno.common.model.entity.LoanBalance;
import com.prireno.common.utils.LogUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预支详情
 *
 */
class InfoDetailLoadCallback extends LoadingResponseHandler {
    final AdvanceInfoDetailAct activity;

    InfoDetailLoadCallback(AdvanceInfoDetailAct activity, Context context) {
        super(context);
        this.activity = activity;

    }

    @Override
    public void onSuccess(JSONObject object) throws JSONException {

        LogUtils.log("json===" + object);

        if (object.has("list")) {
            JSONArray array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                LoanBalance info = new LoanBalance();
                info.parseFromJson(item);
                // dataList is appended to, not cleared, so a repeated load adds the new rows after
                // the old ones.
                activity.dataList.add(info);
            }
            if (activity.dataList.size() == 0) {
                activity.totalText.setVisibility(View.VISIBLE);
            } else {
                activity.totalText.setVisibility(View.GONE);
            }
            activity.adapter.setItems(activity.dataList);
        }
        // shouldLoad is cleared after any successful reply, even one without a list key.
        activity.shouldLoad = false;
    }
}
