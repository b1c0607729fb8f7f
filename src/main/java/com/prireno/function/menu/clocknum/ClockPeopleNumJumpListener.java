package com.prireno.function.menu.clocknum;

import com.prireno.common.Callback;

class ClockPeopleNumJumpListener implements Callback {
    final ClockPeopleNumAct activity;

    ClockPeopleNumJumpListener(ClockPeopleNumAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sets needLoadSignList after opening the list; ClockPeopleNumListCallback clears it once a
        // list arrives.
        this.activity.openActivity(WorkerInfoListAct.class);
        this.activity.needLoadSignList = true;
    }
}
