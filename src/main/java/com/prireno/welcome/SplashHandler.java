/*
 * Handler for ActivitySplash that ends the two-press exit window: any message it receives sets
 * isExitPending back to false.
 */
package com.prireno.welcome;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    final ActivitySplash activity;

    SplashHandler(ActivitySplash act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.isExitPending = false;
    }
}
