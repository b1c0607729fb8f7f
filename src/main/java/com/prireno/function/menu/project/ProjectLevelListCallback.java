/*
 * Fills the project manager's cascading province, city and area pickers from one level of
 * territory results. Each response clears its level and the levels below, appends the parsed
 * entries to paired item and name lists, and always selects the first entry, with no preset from
 * existing data. A first province or city then calls activity.loadAddress for the next level, so a
 * province response can chain into city and then area loads; an empty level resets itself and
 * those below to -1 and default texts.
 */
package com.prireno.function.menu.project;

import android.content.Context;

import com.prireno.R;
import com.prireno.common.model.entity.Territory;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProjectLevelListCallback extends ApiResponseHandler {
    /**
     * Compared with == against ints, which unboxes it, so a null level would throw.
     */
    private final Integer level; // 行政级别
    private final Integer selectedId; // 当前选定区域ID
    private final ProManagerAct activity;

    ProjectLevelListCallback(ProManagerAct activity, Context context, Integer level, Integer selectedId) {
        super(context);
        this.activity = activity;
        this.level = level;
        this.selectedId = selectedId;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (!response.has("list"))
            return;

        if (this.level == 0) {
            activity.provinceChoices.clear();
            activity.provinceOptions.clear();
            activity.cityChoices.clear();
            activity.cityOptions.clear();
            activity.areaChoices.clear();
            activity.areaOptions.clear();
        } else if (this.level == 1 && this.selectedId != null) {
            activity.cityChoices.clear();
            activity.cityOptions.clear();
            activity.areaChoices.clear();
            activity.areaOptions.clear();
        } else if (this.level == 2 && this.selectedId != null) {
            activity.areaChoices.clear();
            activity.areaOptions.clear();
        }

        JSONArray jsonArray = response.getJSONArray("list");
        // Entries are handled in response order, so entry 0 is whatever the server lists first.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject job = jsonArray.getJSONObject(i);

            Territory territory = new Territory();
            territory.parseFromJson(job);

            if (level == 0) {
                activity.provinceChoices.add(territory);
                activity.provinceOptions.add(territory.territoryName);
                // Cities are requested from here only while needAddressLoad is set, and the flag
                // is then cleared, so later province responses select entry 0 without loading
                // cities.
                if (i == 0) {
                    activity.selectedProvince = territory.territoryId;
                    activity.provinceView.setText(territory.territoryName);
                    if (activity.needAddressLoad) {
                        activity.loadAddress(1, territory.territoryId);
                        activity.needAddressLoad = false;
                    }

                }
            } else if (level == 1) {
                activity.cityChoices.add(territory);
                activity.cityOptions.add(territory.territoryName);
                // Unlike the province step, every city response with entries requests the
                // districts of its first city.
                if (i == 0) {
                    activity.selectedCity = territory.territoryId;
                    activity.loadAddress(2, territory.territoryId);
                    activity.cityView.setText(territory.territoryName);
                }
            } else if (level == 2) {
                activity.areaChoices.add(territory);
                activity.areaOptions.add(territory.territoryName);
                if (i == 0) {
                    activity.selectedArea = territory.territoryId;
                    activity.areaView.setText(territory.territoryName);
                }

            }
        }

        if (this.level == 0) {
            if (activity.provinceOptions == null || activity.provinceOptions.size() <= 0) {
                activity.selectedProvince = activity.selectedCity = activity.selectedArea = -1;
                activity.provinceView.setText(R.string.default_province);
                activity.cityView.setText(R.string.default_city);
                activity.areaView.setText(R.string.default_area);
            }
        } else if (this.level == 1) {
            if (activity.cityOptions == null || activity.cityOptions.size() <= 0) {
                activity.selectedCity = activity.selectedArea = -1;
                activity.cityView.setText(R.string.default_city);
                activity.areaView.setText(R.string.default_area);
            }
        } else if (activity.areaOptions == null || activity.areaOptions.size() <= 0) {
            activity.selectedArea = -1;
            activity.areaView.setText(R.string.default_area);
        }

    }
}
