/*
 * Handles the sign-list response for CheckInAct. On failure it only hides the loading indicator.
 * On success it rebuilds signEvents from each item's beginsigntime and passes them to the calendar
 * adapter with the activity's offsets and base date. It then fills the signed-count and
 * remaining-days labels from "total" and shows the income header when other.signincometotal is
 * above zero.
 */
package com.prireno.function.menu.checkin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prireno.common.AppUtils;
import com.prireno.common.utils.CodeUtils;
import com.prireno.common.utils.DateUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CheckInListCallback extends LoadingResponseHandler {
    final CheckInAct activity;

    CheckInListCallback(CheckInAct activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void handleFailure(int statusCode, String errorMsg, JSONObject errorResponse) {
        AppUtils.hideLoading();
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        AppUtils.hideLoading();

        // Without "list", signEvents, the adapter and refreshOnResume all keep their earlier
        // state.
        if (obj.has("list")) {
            activity.signEvents.clear();

            JSONArray list = obj.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);

                // An item with no or empty beginsigntime adds "", so the list keeps one entry per
                // response item.
                String removeDateTime = "";

                if (item.has("beginsigntime")) {
                    removeDateTime = item.getString("beginsigntime");
                }

                if (!TextUtils.isEmpty(removeDateTime)) {
                    removeDateTime = DateUtils.extractDate(DateUtils.formatDateTime(removeDateTime), "-", true, false);

                    LogUtils.log("dateStr=" + removeDateTime);
                }

                activity.signEvents.add(removeDateTime);
            }

            activity.calendarAdapter.update(activity.monthOffset, activity.weekOffset, activity.currentYear, activity.currentMonth, activity.currentDay, activity.signEvents);

            activity.refreshOnResume = false;
        }

        // A missing "total" leaves pageIndex at its previous value, and both labels below use that
        // value.
        if (obj.has("total"))
            activity.pageIndex = obj.getInt("total");
        if (obj.has("other")) {
            JSONObject other = obj.getJSONObject("other");

            if (other.has("signincometotal")) {
                String incomeStr = other.getString("signincometotal");

                if (!TextUtils.isEmpty(incomeStr)) {
                    double income = Double.parseDouble(incomeStr);

                    // Zero or negative income leaves the header's visibility as it was.
                    if (income > 0) {
                        activity.headerLayout.setVisibility(View.VISIBLE);
                        activity.statusLabel.setText(incomeStr + "元");
                    }
                }
            }
        }
        // update attendance counts
        activity.summaryLabel.setText(activity.pageIndex.toString());

        // Example: a shown month of 30 days with a total of 12 puts "18" in totalLabel; the
        // leap-year check uses the adapter's shown year.
        Integer monthDayCount = CodeUtils.getDaysOfMonth(CodeUtils.isLeapYear(Integer.parseInt(activity.calendarAdapter.getShowYear())),
                Integer.parseInt(activity.calendarAdapter.getShowMonth()));
        activity.totalLabel.setText(String.valueOf(monthDayCount - activity.pageIndex));
    }
}
