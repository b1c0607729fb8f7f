/*
 * Click handler that passes the registration form's submit action to the screen's
 * confirmRegistration method.
 */
package com.prireno.user;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {
    final ActRegister register;

    RegisterSubmitListener(ActRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        this.register.confirmRegistration();
    }
}
