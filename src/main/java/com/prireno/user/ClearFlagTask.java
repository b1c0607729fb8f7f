/*
 * Timer task that clears the login screen's dropdownBusy flag when it fires, on the timer's
 * thread.
 */
package com.prireno.user;

import java.util.TimerTask;

class ClearFlagTask extends TimerTask {
    final ActivityLogin login;

    ClearFlagTask(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        this.login.dropdownBusy = false;
    }
}
