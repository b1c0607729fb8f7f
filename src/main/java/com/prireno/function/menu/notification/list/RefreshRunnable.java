/*
 * Runs after the pull-to-refresh delay. It resets to page 1 and reloads, which makes the callback
 * replace the list, and stops the refresh indicator straight after sending the request.
 */
package com.prireno.function.menu.notification.list;

class RefreshRunnable implements Runnable {
    final NotificationListFragment fragment;

    RefreshRunnable(NotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageNo = 1;

        fragment.loadMessages(fragment.pageNo, fragment.pageSize);
        fragment.listView.stopRefresh();
        if (fragment.messages.size() > 0) {
            fragment.showToast("");
        } else if (fragment.messages.size() == 0) {
            fragment.showToast("");
        }
    }
}
