/*
 * Receives what codes from MsgRecordCallback: 1 on success and 0 on failure both re-enable
 * canLoad. Code 0 also steps pageNo back, never below 1, so the next load more retries the failed
 * page.
 */
package com.prireno.function.menu.notification.list;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final SystemNotificationListFragment fragment;

    RefreshHandler(SystemNotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // 加载失败，页数回退
                if (fragment.pageNo > 1)
                    fragment.pageNo = fragment.pageNo - 1;
                fragment.canLoad = true;
                break;
            case 1:
                fragment.canLoad = true;
                break;
            default:
                break;
        }
    }
}
