/*
 * Raises the soft keyboard each time CheckInInfoAct's fee dialog appears. It first toggles the
 * input method, then asks it to show for search_et, using the activity's inputManager from
 * showEditDialog.
 */
package com.prireno.function.menu.checkin;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/**
 * listener to pop virtual keyboard
 */
class SoftInputShowListener implements DialogInterface.OnShowListener {
    final CheckInInfoAct activity;

    SoftInputShowListener(CheckInInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        activity.inputManager.showSoftInput(activity.search_et, InputMethodManager.SHOW_IMPLICIT);
    }
}
