/*
 * Main-thread handler for the login screen: a message with code 0 clears exitPending, and any
 * other code is ignored.
 */
package com.prireno.user;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
    final ActivityLogin login;

    LoginHandler(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                this.login.exitPending = false;
            default:
        }
    }
}
