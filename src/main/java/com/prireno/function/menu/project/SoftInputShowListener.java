/*
 * When its dialog appears, brings up the soft keyboard for the given field: the input manager's
 * toggle runs first, then an implicit show request targets the field so typing goes to it.
 */
package com.prireno.function.menu.project;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class SoftInputShowListener implements DialogInterface.OnShowListener {
    private final EditText input;
    private final ProMemAddAct activity;

    SoftInputShowListener(ProMemAddAct activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        activity.inputManager.toggleSoftInput(0, 2);
        activity.inputManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
