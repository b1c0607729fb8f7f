/*
 * Reads staging-rate options for AdvanceDataCompleteAct and fills the period, rate and fee fields
 * from the first option. Each stagingrate string holds comma-separated period/rate pairs. Every
 * pair adds a label to rateLabels and a one-entry map to rateMaps at the same index, and handfee
 * sets feeRate. Once the fields are filled, AdvanceDataCompleteAct.loaded is cleared.
 */
package com.prireno.function.menu.advancepay;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善资料
 *
 */
class StagingRateLoadCallback extends ApiResponseHandler {
    final AdvanceDataCompleteAct activity;

    StagingRateLoadCallback(AdvanceDataCompleteAct activity, Context context) {
        super(context);
        this.activity = activity;

    }

    @Override
    public void onSuccess(JSONObject object) throws JSONException {
        if (object.has("list")) {
            activity.rateLabels.clear();
            activity.rateMaps.clear();
            JSONArray array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String[] rateItems = null;
                if (item.has("stagingrate")) {
                    // For "3/0.01,6/0.02" this gives the labels 3期 and 6期 and the maps {3=0.01}
                    // and {6=0.02}.
                    rateItems =item.getString("stagingrate").split(",");
                }

                // An entry without stagingrate ends the whole handler at once, so the text fields
                // keep their old values.
                if (rateItems == null) {
                    return;
                }
                for (int k = 0; k < rateItems.length; k++) {
                    String[] rateParts = rateItems[k].split("/");
                    if (rateParts == null) {
                        return;
                    }
                    Map map = new HashMap();
                    // A pair without "/" throws ArrayIndexOutOfBoundsException, and a non-numeric
                    // part throws NumberFormatException.
                    map.put(Integer.parseInt(rateParts[0]), Double.parseDouble(rateParts[1]));
                    activity.rateMaps.add(map);
                    activity.rateLabels.add(rateParts[0] + "期");
                }
                if (item.has("handfee")) {
                    // Each entry with handfee overwrites feeRate, so the last one wins; 0.06 is
                    // used only while feeRate is still null.
                    activity.feeRate = item.getDouble("handfee");
                }
                if (activity.feeRate == null) {
                    activity.feeRate = 0.06;
                }

            }
            // The first label without its trailing 期 gives the period count, so "3期" gives 3. At
            // least one rate is needed; with none, the text fields are not updated.
            if (activity.rateLabels.isEmpty()) {
                return;
            }
            activity.payTimes = Integer.parseInt((activity.rateLabels.get(0).toString())
                    .substring(0, activity.rateLabels.get(0).toString().length() - 1));

            // The first map is keyed by that same period, so {3=0.01} gives a rate of 0.01.
            activity.stagingRate = (Double) ((Map) activity.rateMaps.get(0)).get(activity.payTimes);

            activity.periodText.setText((CharSequence) activity.rateLabels.get(0));
            // Rates are fractions shown as percentages: a feeRate of 0.06 is multiplied to 6 and
            // passed with 4 to AppUtils.roundDouble before the % is added.
            activity.stagingRateText.setText(AppUtils.roundDouble(activity.stagingRate * 100, 4) + "%");
            activity.feeRateText.setText(AppUtils.roundDouble(activity.feeRate * 100, 4) + "%");

            AdvanceDataCompleteAct.loaded = false;
        }
    }
}
