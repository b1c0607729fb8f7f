/*
 * Handles the server reply that lists unit options. It rebuilds DiaryAct's parallel name and item
 * lists, preselects the first option, and clears the static pending flag so onResume stops
 * reloading.
 */
package com.prireno.function.menu.diary;

import android.content.Context;

import com.prireno.common.model.entity.OptionItem;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DataDictionaryCallback extends LoadingResponseHandler {
    final DiaryAct activity;

    DataDictionaryCallback(DiaryAct act, Context context) {
        super(context);
        activity = act;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // When "list" is absent nothing changes, and dictionaryLoadPending stays true, so DiaryAct
        // requests the list again on its next resume.
        if (response.has("list")) {
            // Both lists are cleared and then appended in the same loop, so dictionaryNames.get(i)
            // always describes dictionaryItems.get(i). onOtherItemSelected relies on that shared
            // index.
            activity.dictionaryNames.clear();
            activity.dictionaryItems.clear();
            JSONArray array = response.getJSONArray("list");
            for (int j = 0; j < array.length(); ++j) {
                JSONObject dataObj = array.getJSONObject(j);
                OptionItem option = new OptionItem();
                option.parseFromJson(dataObj);
                activity.dictionaryNames.add(option.description);
                activity.dictionaryItems.add(option);
            }
            // An empty list leaves the unit label and unitAreaType unchanged, so the default "1"
            // stays in use.
            if (activity.dictionaryNames.size() > 0) {
                activity.unitView.setText(((String) activity.dictionaryNames.get(0)).length() > 0 ? (String) activity.dictionaryNames.get(0) : "");
            }
            if (activity.dictionaryItems.size() > 0) {
                activity.unitAreaType = ((OptionItem) activity.dictionaryItems.get(0)).value;
            }
            DiaryAct.dictionaryLoadPending = false;
        }
    }
}
