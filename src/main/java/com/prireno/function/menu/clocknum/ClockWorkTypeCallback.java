/*
 * Loads the work-type options for ClockPeopleNumAct into two parallel lists: workTypes holds the
 * popup labels and workTypeItems holds the OptionItems. needLoadWorkTypes marks a preload, where
 * the response only fills the lists and clears the flag; any later response also opens the popup
 * anchored on sortText.
 */
package com.prireno.function.menu.clocknum;

import android.content.Context;
import android.view.Gravity;

import com.prireno.common.model.entity.OptionItem;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ClockWorkTypeCallback extends LoadingResponseHandler {
    final ClockPeopleNumAct activity;

    ClockWorkTypeCallback(ClockPeopleNumAct activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws JSONException {
        if (data.has("list")) {
            this.activity.workTypes.clear();
            this.activity.workTypeItems.clear();

            // The synthetic "全部" entry with an empty value goes in at index 0 of both lists, which
            // keeps labels and items aligned; e.g. three server options yield four entries in each
            // list.
            OptionItem entity = new OptionItem();
            entity.description = "全部";
            entity.value = "";
            this.activity.workTypeItems.add(entity);
            this.activity.workTypes.add(entity.description);

            JSONArray array = data.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject option = array.getJSONObject(i);
                OptionItem workType = new OptionItem();
                workType.parseFromJson(option);
                this.activity.workTypes.add(workType.description);
                this.activity.workTypeItems.add(workType);
            }

            if (this.activity.needLoadWorkTypes) {
                this.activity.needLoadWorkTypes = false;
            } else {
                if ((this.activity.workTypes != null) && (this.activity.workTypes.size() > 0)) {
                    this.activity.showPopupList(this.activity.sortText, Gravity.BOTTOM, this.activity.sortText, this.activity.workTypes, "");
                } else
                    showToast("无法获取信息，请您稍后再试");
            }
        }
    }
}
