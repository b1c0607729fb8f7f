/*
 * Moves CheckInAct's monthOffset back one and passes the new offset to its refreshCalendar.
 */
package com.prireno.function.menu.checkin;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {
    final CheckInAct activity;

    PrevPageClickListener(CheckInAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.monthOffset--;
        activity.refreshCalendar(activity.monthOffset);
    }
}
