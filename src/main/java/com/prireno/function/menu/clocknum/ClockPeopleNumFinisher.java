/*
 * Finish listener that closes its ClockPeopleNumAct by calling finish() whenever onFinished fires.
 */
package com.prireno.function.menu.clocknum;

import com.prireno.common.OnFinishListener;

class ClockPeopleNumFinisher implements OnFinishListener {
    final ClockPeopleNumAct activity;

    ClockPeopleNumFinisher(ClockPeopleNumAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.finish();
    }
}
