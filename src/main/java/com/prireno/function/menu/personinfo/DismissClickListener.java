package com.prireno.function.menu.personinfo;

import android.view.View;

/**
 * Cancel button click listener in the edit dialog.
 * Dismisses the edit dialog and clears the edit text.
 */
class DismissClickListener implements View.OnClickListener {
    final PersonInfoAct activity;

    DismissClickListener(PersonInfoAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        // Cancel discards the typed text, leaves the target view unchanged and empties the field
        // for the next use.
        activity.editDialog.dismiss();
        activity.dialogEditText.setText("");
    }
}
