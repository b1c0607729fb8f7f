/*
 * Fills the member form's three cascading address pickers (province, city, area) from one level of
 * territory results, chosen by the level passed in. Each response clears the lists for its level
 * and those below, appends the parsed entries to paired item and name lists, and picks a
 * selection, either a preset taken from the activity's project or the first entry. Choosing a
 * province or city calls activity.loadAddress for the next level down, so one province response
 * can chain into city and area requests. One-shot flags on the activity (needNameLoad,
 * needAddressLoad, needCityLoad, needTypeLoad) decide whether the preset or the first entry is
 * used.
 */
package com.prireno.function.menu.project;

import android.content.Context;

import com.prireno.R;
import com.prireno.common.model.entity.Territory;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberLevelListCallback extends ApiResponseHandler {
    /**
     * Compared with == against ints, which unboxes it, so it must not be null; 0, 1 and 2 select
     * province, city and area.
     */
    private final Integer level; // 行政级别
    private final Integer selectedId; // 当前选定区域ID
    private final ProMemAddAct activity;

    MemberLevelListCallback(ProMemAddAct activity, Context context, Integer level, Integer selectedId) {
        super(context);
        this.activity = activity;
        this.level = level;
        this.selectedId = selectedId;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // A response without list changes nothing, so old entries and selections stay.
        if (!response.has("list"))
            return;

        // Level 0 clears all three levels; levels 1 and 2 clear their own level and those below
        // only when selectedId is non-null, otherwise new entries are appended to what is already
        // there.
        if (level == 0) {
            activity.provinceItems.clear();
            activity.provinceNames.clear();

            activity.cityItems.clear();
            activity.cityNames.clear();

            activity.areaItems.clear();
            activity.areaNames.clear();
        } else if (level == 1 && selectedId != null) {
            activity.cityItems.clear();
            activity.cityNames.clear();

            activity.areaItems.clear();
            activity.areaNames.clear();
        } else if (level == 2 && selectedId != null) {
            activity.areaItems.clear();
            activity.areaNames.clear();
        }

        JSONArray jsonArray = response.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject job = jsonArray.getJSONObject(i);

            Territory territory = new Territory();
            territory.parseFromJson(job);

            if (level == 0) {
                // Items and names are appended together, so index i in one list matches index i in
                // the other.
                activity.provinceItems.add(territory);
                activity.provinceNames.add(territory.territoryName);
                // The preset compares project.province with territoryId. If nothing matches, no
                // province is selected and needNameLoad stays set.
                if (activity.needNameLoad && territory.territoryId.equals(activity.project.province)) {
                    activity.selectedProvince = territory.territoryId;
                    activity.addressProvinceView.setText(territory.territoryName);
                    activity.needNameLoad = false;

                    if (activity.needAddressLoad) {
                        activity.loadAddress(1, territory.territoryId);
                        activity.needAddressLoad = false;
                    }

                }
                // Once the preset is consumed or was never wanted, entry 0 is selected; when the
                // preset matched entry 0 itself this repeats the same choice, and needAddressLoad
                // is already clear, so cities are requested once.
                if (!activity.needNameLoad && i == 0) {
                    activity.selectedProvince = territory.territoryId;
                    activity.addressProvinceView.setText(territory.territoryName);
                    if (activity.needAddressLoad) {
                        activity.loadAddress(1, territory.territoryId);
                        activity.needAddressLoad = false;
                    }
                }
            } else if (level == 1) {
                activity.cityItems.add(territory);
                activity.cityNames.add(territory.territoryName);
                // The city preset matches project.cityName against the name. The first-entry
                // fallback below applies only once needCityLoad is clear, and never to the entry
                // the preset took, so districts are requested once.
                if (activity.needCityLoad && activity.project.cityName.equals(territory.territoryName)) {
                    activity.selectedCity = territory.territoryId;
                    // Each city selection requests its districts at once; this level has no
                    // needAddressLoad guard.
                    activity.loadAddress(2, territory.territoryId);
                    activity.addressCityView.setText(territory.territoryName);
                    activity.needCityLoad = false;
                } else if (!activity.needCityLoad && i == 0) {
                    activity.selectedCity = territory.territoryId;
                    activity.loadAddress(2, territory.territoryId);
                    activity.addressCityView.setText(territory.territoryName);
                }
            } else if (level == 2) {
                activity.areaItems.add(territory);
                activity.areaNames.add(territory.territoryName);
                // The area preset matches project.areaName against the name, with the same
                // first-entry fallback rule.
                if (activity.needTypeLoad && activity.project.areaName.equals(territory.territoryName)) {
                    activity.selectedArea = territory.territoryId;
                    activity.addressAreaView.setText(territory.territoryName);
                    activity.needTypeLoad = false;
                }
                // Because this check follows the preset, a preset matching entry 0 runs both
                // blocks with the same territory.
                if (!activity.needTypeLoad && i == 0) {
                    activity.selectedArea = territory.territoryId;
                    activity.addressAreaView.setText(territory.territoryName);
                }
            }
        }

        // Empty results fall back to placeholders: a level with no entries sets its own selection
        // and every selection below it to -1 and shows the default texts.
        if (level == 0) {
            if (activity.provinceNames == null || activity.provinceNames.size() <= 0) {
                activity.selectedProvince = activity.selectedCity = activity.selectedArea = -1;
                activity.addressProvinceView.setText(R.string.default_province);
                activity.addressCityView.setText(R.string.default_city);
                activity.addressAreaView.setText(R.string.default_area);
            }
        } else if (level == 1) {
            if (activity.cityNames == null || activity.cityNames.size() <= 0) {
                activity.selectedCity = activity.selectedArea = -1;
                activity.addressCityView.setText(R.string.default_city);
                activity.addressAreaView.setText(R.string.default_area);
            }
        } else if (activity.areaNames == null || activity.areaNames.size() <= 0) {
            activity.selectedArea = -1;
            activity.addressAreaView.setText(R.string.default_area);
        }


    }
}
