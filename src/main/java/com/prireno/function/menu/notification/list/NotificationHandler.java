/*
 * Receives completion codes from MessageListCallback. Code 0 (failure) steps pageNo back by one
 * unless it is already 1, and codes 0 and 1 both set loadFinished so another load-more may start.
 * For example, a failed page 3 leaves pageNo at 2.
 */
package com.prireno.function.menu.notification.list;

import android.os.Handler;
import android.os.Message;

class NotificationHandler extends Handler {
    final NotificationListFragment fragment;

    NotificationHandler(NotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (this.fragment.pageNo > 1) {
                    fragment.pageNo--;
                }

                fragment.loadFinished = true;
                break;
            case 1:
                fragment.loadFinished = true;
                break;
        }

    }
}
