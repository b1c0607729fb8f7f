/*
 * Forwards focus changes on the keyboard's EditText to its listener; on focus loss it runs
 * finishInput first, so submission happens before onFocusLost.
 */
package com.prireno.common.view.component.keyboard.base;

import android.view.View;

class FocusListener implements View.OnFocusChangeListener {
    final BaseKeyboard owner;

    FocusListener(BaseKeyboard keyboard) {
        owner = keyboard;
    }

    @Override
    public void onFocusChange(View view, boolean gained) {
        if (gained) {
            owner.listener.onFocusGained();
        } else {
            owner.finishInput();
            owner.listener.onFocusLost();
        }
    }
}
