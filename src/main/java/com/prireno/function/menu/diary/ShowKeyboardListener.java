/*
 * Brings up the soft keyboard when the picker dialog appears, aimed at the dialog's text field.
 */
package com.prireno.function.menu.diary;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener implements DialogInterface.OnShowListener {
    final DiaryAct activity;

    ShowKeyboardListener(DiaryAct act) {
        activity = act;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The keyboard is toggled first, then explicitly requested for dialogEditText. That field
        // must already exist, which showPickerDialog ensures before calling show.
        activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        activity.inputMethodManager.showSoftInput(activity.dialogEditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
