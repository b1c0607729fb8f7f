package com.prireno.function.menu.personinfo;

import android.content.DialogInterface;

/**
 * Dialog click listener for gender selection: stores the chosen index and
 * shows the matching label.
 */
class PersonTypeDialogListener implements DialogInterface.OnClickListener {
    final PersonInfoAct activity;

    PersonTypeDialogListener(PersonInfoAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row, so the dialog rows must follow genderNames order or the index
        // goes out of range.
        activity.gender = which;
        activity.genderView.setText(activity.genderNames[activity.gender]);
    }
}
