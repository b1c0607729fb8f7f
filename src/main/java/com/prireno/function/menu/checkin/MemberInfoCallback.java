/*
 * Handles the worker profile response for CheckInInfoAct. When "list" is present it clears
 * signDates and parses every item into the shared memberInfo. It then shows the profile, clears
 * needLoad and, while needSignLoad is set, requests the sign list for the base month.
 */
package com.prireno.function.menu.checkin;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberInfoCallback extends LoadingResponseHandler {
    final CheckInInfoAct activity;

    MemberInfoCallback(CheckInInfoAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        if (obj.has("list")) {
            activity.signDates.clear();

            JSONArray list = obj.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);

                activity.memberInfo.parseFromJson(item);
            }

            activity.showMemberInfo();

            activity.needLoad = false;

            if (activity.needSignLoad) {
                // Pads the month to two digits, so month_c 3 gives year_c followed by "-03", the
                // same form refreshCalendar sends.
                String date = activity.year_c + "-" + (activity.month_c < 10 ? "0" + activity.month_c : activity.month_c);
                activity.loadSignList(date);
            }
        }
    }
}
