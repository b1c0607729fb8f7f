/*
 * Runs on the Timer's background thread after the delay GiveoutFragment schedules. It hides the
 * loading indicator and clears submitting so the next submission can proceed.
 */
package com.prireno.function.menu.giveout.fragment;

import com.prireno.common.AppUtils;

import java.util.TimerTask;

class CooldownTask extends TimerTask {
    final GiveoutFragment fragment;

    CooldownTask(GiveoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppUtils.hideLoading();
        this.fragment.submitting = false;
    }
}
