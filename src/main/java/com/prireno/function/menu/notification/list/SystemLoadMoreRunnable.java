/*
 * Runs one load-more step after the list view's delay. When no request is in flight it fetches the
 * next page, or reports the end once pageNo has reached pageCount; while busy it shows a loading
 * toast. Every path stops the list view's load-more indicator.
 */
package com.prireno.function.menu.notification.list;

import com.prireno.common.utils.LogUtils;

class SystemLoadMoreRunnable implements Runnable {
    final SystemNotificationListFragment fragment;

    SystemLoadMoreRunnable(SystemNotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.canLoad) {
            // pageCount is 0 until a response with total arrives, so pageNo 1 reports the end
            // then; with pageCount 3, pageNo 3 ends while pageNo 2 loads page 3.
            if (this.fragment.pageNo >= this.fragment.pageCount) {
                this.fragment.showToast("数据已加载完毕...");
                this.fragment.listView.stopLoadMore();
                return;
            }
            // pageNo is incremented before the request; a failed load steps it back through
            // RefreshHandler.
            this.fragment.pageNo = (1 + this.fragment.pageNo);
            LogUtils.log("pageNo++======" + this.fragment.pageNo);
            this.fragment.loadMessages(this.fragment.pageNo,
                    this.fragment.pageSize);
        } else {
            this.fragment.showToast("加载中……");
        }
        this.fragment.listView.stopLoadMore();
    }
}
