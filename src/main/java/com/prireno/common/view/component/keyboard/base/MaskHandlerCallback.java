/*
 * Runs on the thread that called insertText, after the delay insertText schedules, and masks the
 * whole display when it holds text. Returning true marks the message as handled.
 */
package com.prireno.common.view.component.keyboard.base;

import android.os.Message;

class MaskHandlerCallback implements android.os.Handler.Callback {
    final BaseKeyboard owner;

    MaskHandlerCallback(BaseKeyboard keyboard) {
        owner = keyboard;
    }

    @Override
    public boolean handleMessage(Message msg) {
        synchronized(BaseKeyboard.class) {
            if (owner.displayText.length()>0) {
                owner.maskDisplay();
            }
        }

        return true;
    }
}
