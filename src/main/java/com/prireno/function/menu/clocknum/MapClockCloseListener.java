/*
 * Finish listener that closes MapClockPeopleNumAct by calling finish() whenever onFinished fires.
 */
package com.prireno.function.menu.clocknum;

import com.prireno.common.OnFinishListener;

class MapClockCloseListener implements OnFinishListener {
    final MapClockPeopleNumAct activity;

    MapClockCloseListener(MapClockPeopleNumAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.finish();
    }
}
