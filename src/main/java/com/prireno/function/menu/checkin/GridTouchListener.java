/*
 * Forwards touches on CheckInInfoAct's calendar grid to its gestureDetector, so a horizontal fling
 * over the grid changes the shown month.
 */
package com.prireno.function.menu.checkin;

import android.view.MotionEvent;
import android.view.View;

class GridTouchListener implements View.OnTouchListener {
    final CheckInInfoAct activity;

    GridTouchListener(CheckInInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
