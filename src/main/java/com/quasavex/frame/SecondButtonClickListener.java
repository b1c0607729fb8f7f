/*
 * Click handler for the confirm dialog's second button. It closes the activity's dialog through
 * hideDialog.
 */
package com.quasavex.frame;

import android.view.View;

class SecondButtonClickListener implements View.OnClickListener {
    final KActivity activity;

    SecondButtonClickListener(KActivity kAppActivity) {
        activity = kAppActivity;
    }

    public void onClick(View view) {
        activity.hideDialog();
    }


}
