package com.prireno.function.foreman;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the double-back window of ForemanMainActivity when the delayed message arrives.
 */
class ExitHandler extends Handler {
    final ForemanMainActivity activity;

    ExitHandler(ForemanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.exitPending = false;
    }
}
