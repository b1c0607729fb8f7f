/*
 * Resets the login screen's dropdown arrow to its normal icon whenever the watched popup window is
 * dismissed.
 */
package com.prireno.user;

import android.widget.PopupWindow;

import com.prireno.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ActivityLogin login;

    PopupDismissListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onDismiss() {
        this.login.dropDownImage.setImageResource(R.drawable.icon_arrow_dropdown_normal);
    }
}
