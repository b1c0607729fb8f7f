/*
 * Handles the action key of the daily-fee field in CheckInInfoAct's dialog. On done, it hides the
 * soft keyboard, saves the trimmed amount through saveDailyFee and closes the dialog, using the
 * inputManager, search_et and inputDialog that showEditDialog creates.
 */
package com.prireno.function.menu.checkin;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.prireno.common.utils.LogUtils;

class AmountEditorActionListener implements TextView.OnEditorActionListener {
    final CheckInInfoAct activity;

    AmountEditorActionListener(CheckInInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LogUtils.log("actionId=" + actionId);
        // "done"
        if (actionId == 6) {
            if (activity.inputManager.isActive()) {
                // hide virtual keyboard
                activity.inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }

            String amount = activity.search_et.getText().toString().trim();

            // An empty or all-space entry is not sent, but the dialog still closes below.
            if (!TextUtils.isEmpty(amount))
                activity.saveDailyFee(amount);

            activity.inputDialog.dismiss();

            return true;
        }

        return false;
    }
}
