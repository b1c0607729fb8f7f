/*
 * Handles the picker dialog's cancel button. It hides the soft keyboard, closes the dialog and
 * discards the typed text.
 */
package com.prireno.function.menu.diary;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final DiaryAct activity;

    DialogCancelListener(DiaryAct act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.inputMethodManager.isActive()) {
            activity.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        activity.pickerDialog.dismiss();
        // Clearing the text means the next showPickerDialog starts empty unless its target view
        // already has text.
        activity.dialogEditText.setText("");
    }
}
