/*
 * Runs one load-more step for the wallet record list. While loading is enabled, it advances pageNo
 * and calls loadRecords until pageNo reaches pendingPage. Every path ends by stopping the list's
 * load-more indicator.
 */
package com.prireno.function.menu.mywallet;

import com.prireno.common.utils.LogUtils;

class LoadMoreTask implements Runnable {
    final MyWalletAct activity;

    LoadMoreTask(final MyWalletAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.isLoading) {
            // Example: with pendingPage 3 and pageNo 3, the end-of-data toast is shown and no page
            // 4 is requested.
            if (this.activity.pageNo >= this.activity.pendingPage) {
                this.activity.showToastText("\u6570\u636e\u5df2\u52a0\u8f7d\u5b8c\u6bd5...");
                this.activity.listView.stopLoadMore();
                return;
            }
            final MyWalletAct activity = this.activity;
            // The page is advanced before loadRecords so that the request fetches the next page.
            ++activity.pageNo;
            LogUtils.log("pageNo++======" + this.activity.pageNo);
            this.activity.loadRecords();
        }
        else {
            this.activity.showToastText("");
        }
        this.activity.listView.stopLoadMore();
    }
}
