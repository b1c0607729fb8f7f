/*
 * Rebuilds MemberManageActivity.workTypes from the dictionary response's "list", parsing each
 * element into an OptionItem, and then clears needLoadDictionary.
 */
package com.prireno.function.foreman;

import android.content.Context;

import com.prireno.common.model.entity.OptionItem;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the work types of the dictionary; once they are in, they are not asked for again.
 */
class WorkTypeCallback extends ApiResponseHandler {
    final MemberManageActivity activity;

    WorkTypeCallback(MemberManageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        if (obj.has("list")) {
            // The list is cleared only when "list" is present. A response without it keeps the
            // previous types and leaves needLoadDictionary as it was.
            activity.workTypes.clear();
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                OptionItem item = new OptionItem();
                item.parseFromJson(array.getJSONObject(i));
                activity.workTypes.add(item);
            }
            // An empty "list" also counts as loaded, so workTypes can stay empty with no further
            // request.
            activity.needLoadDictionary = false;
        }
    }
}
