/*
 * Back-button handler for the recipient picker: when the title bar reports a finish, it closes the
 * NotifactionSelectAct it holds.
 */
package com.prireno.function.menu.notification;

import com.prireno.common.OnFinishListener;

class SelectBackListener implements OnFinishListener
{

    final NotifactionSelectAct activity;

    SelectBackListener(NotifactionSelectAct notifactionselectact)
    {
        activity = notifactionselectact;
        
    }

    @Override
    public void onFinished()
    {
        activity.finish();
    }
}
