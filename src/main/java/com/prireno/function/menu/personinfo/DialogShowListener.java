package com.prireno.function.menu.personinfo;

import android.content.DialogInterface;

/**
 * Dialog show listener that brings up the soft keyboard for the dialog's edit text.
 */
class DialogShowListener implements DialogInterface.OnShowListener {
    final PersonInfoAct activity;

    DialogShowListener(PersonInfoAct act) {
        this.activity = act;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Toggle with hide flag HIDE_NOT_ALWAYS, then an implicit show request aimed at the
        // dialog's edit text so typing lands there.
        activity.inputMethodManager.toggleSoftInput(0, 2);
        activity.inputMethodManager.showSoftInput(activity.dialogEditText, 1);
    }
}
