/*
 * Fills the work-type choices from a list response, rebuilding the name and item lists in step so
 * that equal indexes refer to the same option, then preselects the first option as the default.
 */
package com.prireno.function.menu.project;

import android.content.Context;

import com.prireno.common.model.entity.OptionItem;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OptionsCallback extends LoadingResponseHandler {
    private final ProMemAddAct activity;

    OptionsCallback(ProMemAddAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (!response.has("list"))
            return;

        // The lists are cleared only once list is known to be present; a response without it
        // leaves the old options and needDictLoad untouched.
        activity.workTypeNames.clear();
        activity.workTypeItems.clear();

        JSONArray jsonArray = response.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject job = jsonArray.getJSONObject(i);

            OptionItem item = new OptionItem();
            item.parseFromJson(job);

            activity.workTypeNames.add(item.description);
            activity.workTypeItems.add(item);
        }

        // On an empty list the view text and workTypeCode keep their earlier values.
        if (activity.workTypeNames.size() > 0) {
            activity.workTypeView.setText(((String) activity.workTypeNames.get(0)).length() > 0 ? (String) activity.workTypeNames.get(0) : "");
            activity.workTypeCode = ((OptionItem) activity.workTypeItems.get(0)).value;
        }

        activity.needDictLoad = false;

    }
}
