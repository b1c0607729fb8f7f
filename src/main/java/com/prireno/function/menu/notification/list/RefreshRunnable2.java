package com.prireno.function.menu.notification.list;

class RefreshRunnable2 implements Runnable {
    final NotificationListFragment2 fragment;

    RefreshRunnable2(NotificationListFragment2 paramNotificationListFragment) {
        fragment = paramNotificationListFragment;
    }

    @Override
    public void run() {
        // Back to page 1, which makes the response replace the list.
        fragment.pageNo = 1;
        fragment.loadMessages(fragment.pageNo, fragment.pageSize);
        fragment.listView.stopRefresh();
        // The toast is chosen from the list as it stands when this runs.
        if (fragment.messages.size() > 0)
            fragment.showToast("已是最新!");
        else if (fragment.messages.size() == 0)
            fragment.showToast("暂无数据！");
    }
}
