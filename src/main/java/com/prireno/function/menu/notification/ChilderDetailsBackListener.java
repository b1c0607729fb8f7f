/*
 * Back-button handler for the notification details screen: when the title bar reports a finish, it
 * closes the NotifactionChilderDetails it holds.
 */
package com.prireno.function.menu.notification;

import com.prireno.common.OnFinishListener;

class ChilderDetailsBackListener implements OnFinishListener {
    final NotifactionChilderDetails activity;

    ChilderDetailsBackListener(NotifactionChilderDetails notifactionchilderdetails)
    {
        activity = notifactionchilderdetails;
        
    }

    @Override
    public void onFinished()
    {
        activity.finish();
    }
}
