/*
 * Moves CheckInInfoAct's shared static jumpMonth forward one and redraws the calendar, which also
 * reloads the sign list for the new month.
 */
package com.prireno.function.menu.checkin;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {
    final CheckInInfoAct activity;

    NextMonthClickListener(CheckInInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CheckInInfoAct.jumpMonth++;

        activity.refreshCalendar(CheckInInfoAct.jumpMonth);
    }
}
