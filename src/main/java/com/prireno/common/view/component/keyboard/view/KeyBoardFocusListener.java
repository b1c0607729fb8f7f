/*
 * Attaches the edit text to its shared KeyboardManager whenever it gains focus, with its context
 * used as the Activity; losing focus does nothing here.
 */
package com.prireno.common.view.component.keyboard.view;

import android.app.Activity;
import android.view.View;

/**
 * keyboard 焦点监听
 *
 */
class KeyBoardFocusListener implements View.OnFocusChangeListener {

    final KeyBoardEditText editText;

    KeyBoardFocusListener(KeyBoardEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editText.keyboardManager.attach(editText, (Activity) editText.context);
        }
    }
}
