/*
 * Forwards each touch on the view it is attached to into CheckInAct's gestureDetector and returns
 * whether the detector consumed it.
 */
package com.prireno.function.menu.checkin;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    final CheckInAct activity;

    GestureTouchListener(CheckInAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
