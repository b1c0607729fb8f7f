/*
 * Callbacks through which a keyboard reports focus, typed characters, deletions, resets and
 * submitted text.
 */
package com.prireno.common.view.component.keyboard.base;

public interface KeyboardListener {

    void onFocusLost();
    void onFocusGained();
    void onSubmit(String text);
    void onTextInput(String text);
    void onDelete();
    void onReset();

}
