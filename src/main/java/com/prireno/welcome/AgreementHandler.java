/*
 * Handler for ActAgreement that ends the two-press exit window: any message it receives resets the
 * activity's isExitPending flag.
 */
package com.prireno.welcome;

import android.os.Handler;
import android.os.Message;

class AgreementHandler extends Handler {

    final ActAgreement activity;

    AgreementHandler(ActAgreement act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.isExitPending = false;
    }
}
