/*
 * Pull-to-refresh handler for the wallet records: it resets pageNo, reloads, stops the refresh
 * indicator and then shows a toast.
 */
package com.prireno.function.menu.mywallet;

class ReloadTask implements Runnable {
    final MyWalletAct activity;

    ReloadTask(final MyWalletAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Resetting first makes loadRecords fetch page 1 rather than the page LoadMoreTask last
        // advanced to.
        activity.pageNo = 1;
        activity.loadRecords();
        activity.listView.stopRefresh();
        if (activity.typeOptions.size() > 0) {
            this.activity.showToastText("");
        } else if (activity.typeOptions.size() == 0) {
            this.activity.showToastText("");
        }
    }
}
