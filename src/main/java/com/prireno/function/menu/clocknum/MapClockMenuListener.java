/*
 * Callback that asks MapClockPeopleNumAct to reload everything through loadAllSignPaths each time
 * it runs.
 */
package com.prireno.function.menu.clocknum;

import com.prireno.common.Callback;

class MapClockMenuListener implements Callback {
    final MapClockPeopleNumAct activity;

    MapClockMenuListener(MapClockPeopleNumAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadAllSignPaths();
    }
}
