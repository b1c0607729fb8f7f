/*
 * Handles the sign-list response for the month CheckInInfoAct shows. It empties signDates and
 * refills it with each item's beginsigntime reduced to a date string by DateUtils. It passes the
 * list to the calendar adapter with the static offsets and the base date. It then sets the signed,
 * unsigned and rate labels from "total" and the shown month's day count.
 */
package com.prireno.function.menu.checkin;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.common.AppUtils;
import com.prireno.common.utils.CodeUtils;
import com.prireno.common.utils.DateUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SignListCallback extends LoadingResponseHandler {
    final CheckInInfoAct activity;

    SignListCallback(CheckInInfoAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        // loading finished
        AppUtils.hideLoading();
        // clear the list
        activity.signDates.clear();

        // signDates is emptied even when "list" is missing; in that case the adapter is not
        // updated and needSignLoad stays set.
        if (obj.has("list")) {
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
                }

                activity.signDates.add(removeDateTime);
            }

            // update calendar
            activity.calV.update(CheckInInfoAct.jumpMonth, CheckInInfoAct.jumpYear, activity.year_c, activity.month_c, activity.day_c, activity.signDates);

            activity.needSignLoad = false;
        }

        // A missing "total" keeps the previous signCount, which starts at 0.
        if (obj.has("total"))
            activity.signCount = obj.getInt("total");

        // total attendance
        activity.totalText.setText(activity.signCount.toString());
        // day count in current month
        Integer monthDayCount = CodeUtils.getDaysOfMonth(CodeUtils.isLeapYear(Integer.parseInt(activity.calV.getShowYear())),
                Integer.parseInt(activity.calV.getShowMonth()));
        // Example: a 31-day month with 20 sign-ins shows "11" here.
        activity.leftText.setText(String.valueOf(monthDayCount - activity.signCount));
        // attendance
        Double attendanceCount = (double)activity.signCount;
        LogUtils.log("totalDouble/monthDay==" + attendanceCount / monthDayCount);
        // The cast to double above avoids integer division, which would give 20 / 31 = 0. With it,
        // the rate is 20 / 31 * 100 ≈ 64.516, and roundDouble is called with 2 before "%" is
        // added.
        activity.rateText.setText(AppUtils.roundDouble(attendanceCount / monthDayCount * 100, 2) + "%");
    }
}
