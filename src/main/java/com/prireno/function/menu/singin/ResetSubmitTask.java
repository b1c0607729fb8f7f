/*
 * Fired by the screen's timer after a submit; it hides loading and clears submitting so the button
 * works again.
 */
package com.prireno.function.menu.singin;

import com.prireno.common.AppUtils;

import java.util.TimerTask;

class ResetSubmitTask extends TimerTask {
    final SignWorkAct activity;

    ResetSubmitTask(SignWorkAct signworkact) {
        activity = signworkact;
    }
    @Override
    public void run() {
        AppUtils.hideLoading();
        activity.submitting = false;
    }
}
