/*
 * Message handler for GuideNewActivity. 4097 starts ActAgreement with a bottom-in, top-out
 * animation and finishes the guide. 4098 ends the two-press exit window by resetting
 * isExitPending. Any other value is ignored.
 */
package com.prireno.welcome;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prireno.R;

class GuideNewHandler extends Handler {

    final GuideNewActivity activity;

    GuideNewHandler(GuideNewActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 4097:
                activity.startActivity(new Intent(activity, ActAgreement.class));
                // Called right after startActivity, so the custom animation replaces the default
                // transition.
                activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
                activity.finish();
                break;
            case 4098:
                activity.isExitPending = false;
                break;
            default:
                break;
        }
    }
}
