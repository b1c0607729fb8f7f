package com.prireno.function.menu.personinfo;

import android.content.DialogInterface;

/**
 * Dialog click listener for gender selection: stores the chosen index and
 * shows the matching label.
 */
class TeamLeaderTypeDialogListener implements DialogInterface.OnClickListener {
    final TeamLeaderPersonInfoAct activity;

    TeamLeaderTypeDialogListener(TeamLeaderPersonInfoAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row index and must be valid for genderNames, so the dialog rows
        // follow that array's order.
        activity.gender = which;
        activity.genderView.setText(activity.genderNames[activity.gender]);
    }
}
