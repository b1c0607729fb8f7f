/*
 * Passes keyboard events back to one KeyBoardEditText by reading and rewriting its package-visible
 * fields directly. Every event refreshes the hint. Focus loss and submit also close the keyboard,
 * and focus loss on a type 1 keyboard rewrites the text in formatted form.
 */
package com.prireno.common.view.component.keyboard.view;

import android.text.TextUtils;
import android.util.Log;

import com.prireno.common.utils.NumberInputUtils;
import com.prireno.common.view.component.keyboard.base.KeyboardListener;

/**
 * EditText keyboard 事件监听
 *
 */
class EditTextKeyboardListener implements KeyboardListener {

    final KeyBoardEditText editText;

    EditTextKeyboardListener(KeyBoardEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusGained() {
        editText.updateHint();
        Log.i("keyBoardType", " 获取焦点");
    }

    @Override
    public void onTextInput(String text) {
        editText.updateHint();
    }


    @Override
    public void onFocusLost() {
        editText.hideKeyboard();
        editText.updateHint();
        // The raw buffer is what gets formatted, not the text currently shown in the view.
        String s = editText.rawBuffer.toString();
        // 类型 1 的键盘在失去焦点时格式化输入内容
        if (editText.keyboardType == 1 && !TextUtils.isEmpty(s)) {
            s = NumberInputUtils.getInstance().format(editText.offsetX, editText.offsetY, s);
            // Both buffers are emptied and refilled with the same formatted string, so raw and
            // displayed text match again; the caret then moves to the end.
            editText.rawBuffer.setLength(0);
            editText.displayBuffer.setLength(0);
            editText.rawBuffer.append(s);
            editText.displayBuffer.append(s);
            editText.setText(editText.displayBuffer.toString());
            editText.setSelection(editText.displayBuffer.length());
        }
        Log.i("KeyBoardEditText", " 释放焦点");
    }


    @Override
    public void onSubmit(String text) {
        editText.hideKeyboard();
        editText.updateHint();
        // Only the pending buffer is emptied; the raw and display text stay as typed.
        editText.pendingBuffer.setLength(0);
        editText.pendingBuffer.append("");
    }


    @Override
    public void onDelete() {
        editText.updateHint();
    }

    @Override
    public void onReset() {//将displayBuffer和rawBuffer的内容清除
        editText.rawBuffer.setLength(0);
        editText.displayBuffer.setLength(0);
        editText.rawBuffer.append("");
        editText.displayBuffer.append("");
        editText.setText(editText.displayBuffer.toString());
    }

}
