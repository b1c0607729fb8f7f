/*
 * Timer task that dismisses the shared AppUtils loading dialog if one exists.
 */
package com.prireno.common;

import java.util.TimerTask;

class DismissDialogTask extends TimerTask {
    @Override
    public void run() {
        if (AppUtils.loadingDialog != null) {
            AppUtils.loadingDialog.dismiss();
        }
    }
}
