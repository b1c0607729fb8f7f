/*
 * Runs after the load-more delay to fetch the next page. It does so only if the previous list
 * request has finished and pageNo is below pageCount. Every path ends by stopping the list's
 * load-more indicator.
 */
package com.prireno.function.menu.notification.list;

import com.prireno.common.utils.LogUtils;

class LoadMoreRunnable implements Runnable {
    final NotificationListFragment fragment;

    LoadMoreRunnable(NotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.loadFinished) {
            if (fragment.pageNo >= fragment.pageCount) {
                fragment.showToast("数据已加载完毕...");
                fragment.listView.stopLoadMore();
                return;
            } else {
                // pageNo moves forward before the request is sent, and NotificationHandler moves
                // it back if the request fails.
                ++fragment.pageNo;
                LogUtils.log("pageNo++======" + fragment.pageNo);
                fragment.loadMessages(fragment.pageNo, fragment.pageSize);
            }
        } else {
            fragment.showToast("");
        }

        fragment.listView.stopLoadMore();
    }
}
