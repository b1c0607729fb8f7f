/*
 * Click handler on the registration screen that closes its confirmation dialog when the dialog
 * exists and is showing; otherwise the click does nothing.
 */
package com.prireno.user;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ActRegister register;

    DialogDismissListener(ActRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        if (this.register.confirmDialog != null && this.register.confirmDialog.isShowing()) {
            this.register.confirmDialog.dismiss();
        }

    }
}
