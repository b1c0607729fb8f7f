/*
 * Closes CheckInInfoAct's fee dialog without saving, hiding the soft keyboard first while the
 * input method is active; it needs inputManager and inputDialog from showEditDialog.
 */
package com.prireno.function.menu.checkin;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CheckInInfoAct activity;

    DismissDialogClickListener(CheckInInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.inputManager.isActive()) {
            // hide virtual keyboard
            activity.inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }

        activity.inputDialog.dismiss();
    }
}
