/*
 * Handles the picker dialog's confirm button. It copies the trimmed typed text into the view the
 * dialog was opened for, then hides the keyboard and closes the dialog.
 */
package com.prireno.function.menu.diary;

import android.view.View;
import android.widget.TextView;

class DialogConfirmListener implements View.OnClickListener {
    final DiaryAct activity;
    /**
     * This is the view passed to showPickerDialog. A new listener is bound on every show, so it
     * always points at the current target.
     */
    private final TextView targetView;

    DialogConfirmListener(DiaryAct act, TextView view) {
        activity = act;
        targetView = view;
    }

    @Override
    public void onClick(View v) {
        if (activity.inputMethodManager.isActive()) {
            activity.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        // Unlike the keyboard Done action, confirm also accepts empty text, which blanks the
        // target view.
        String content = activity.dialogEditText.getText().toString().trim();
        activity.dialogEditText.setText("");
        targetView.setText(content);
        activity.pickerDialog.dismiss();
    }
}
