/*
 * Moves CheckInAct's monthOffset forward one and passes the new offset to its refreshCalendar.
 */
package com.prireno.function.menu.checkin;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final CheckInAct activity;

    NextPageClickListener(CheckInAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.monthOffset++;
        activity.refreshCalendar(activity.monthOffset);
    }
}
