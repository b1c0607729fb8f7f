/*
 * Closes the AddEmployeeActivity passed to the constructor by calling its finish method when
 * onFinished is called.
 */
package com.prireno.function.foreman;

import com.prireno.common.OnFinishListener;

class AddEmployeeFinishListener implements OnFinishListener {
    final AddEmployeeActivity activity;

    AddEmployeeFinishListener(AddEmployeeActivity paramAddEmployeeActivity) {
        activity = paramAddEmployeeActivity;
    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
