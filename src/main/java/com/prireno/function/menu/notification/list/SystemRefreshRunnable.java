/*
 * Pull-to-refresh step run after the list view's delay. It restarts paging at page 1, whose
 * response replaces messages, and stops the refresh indicator. The toast reads messages right
 * after loadMessages returns, not the page the request will bring.
 */
package com.prireno.function.menu.notification.list;

class SystemRefreshRunnable implements Runnable {
    final SystemNotificationListFragment fragment;

    SystemRefreshRunnable(SystemNotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageNo = 1;
        fragment.loadMessages(fragment.pageNo, fragment.pageSize);
        fragment.listView.stopRefresh();
        if (fragment.messages.size() > 0)
            fragment.showToast("已是最新!");
        else if (fragment.messages.size() == 0)
            fragment.showToast("暂无数据！");
    }
}
