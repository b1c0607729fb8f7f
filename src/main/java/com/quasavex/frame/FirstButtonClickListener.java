/*
 * Click handler for the confirm dialog's first button. It closes the dialog of the KActivity it
 * was built with through dismissDialog.
 */
package com.quasavex.frame;

import android.view.View;

class FirstButtonClickListener implements View.OnClickListener{
    final KActivity activity;

    FirstButtonClickListener(KActivity kAppActivity) {
        activity = kAppActivity;
    }

    public void onClick(View v) {
        activity.dismissDialog();
    }
}
