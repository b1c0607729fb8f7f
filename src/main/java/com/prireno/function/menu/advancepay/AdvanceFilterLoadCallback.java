/*
 * Fills the advance-adjust screen's type filter from a "list" response. It rebuilds typeList
 * (display texts) and typeItems (options) together, so index i of one always matches index i of
 * the other.
 */
package com.prireno.function.menu.advancepay;

import android.content.Context;

import com.prireno.common.model.entity.OptionItem;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdvanceFilterLoadCallback extends LoadingResponseHandler {
    final AdvanceMemberAdjustAct activity;

    AdvanceFilterLoadCallback(AdvanceMemberAdjustAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (response.has("list")) {
            activity.typeList.clear();
            activity.typeItems.clear();

            // An entry with description "全部" and an empty value always goes first, so the options
            // from the response start at index 1 in both lists.
            OptionItem item = new OptionItem();
            item.description = "全部";
            item.value = "";

            activity.typeItems.add(item);
            activity.typeList.add(item.description);


            JSONArray proList = response.getJSONArray("list");
            for (int i = 0; i < proList.length(); i++) {
                JSONObject obj = proList.getJSONObject((i));
                item = new OptionItem();
                item.parseFromJson(obj);
                activity.typeList.add(item.description);
                activity.typeItems.add(item);
            }
            // dictPending is cleared only inside this branch, so a response without "list" leaves
            // it set and leaves both lists untouched.
            activity.dictPending = false;
        }
    }
}
