/*
 * Checks the amount typed into a list row's amount field on each text change. It keeps at most one
 * decimal point, never in first position, and at most two digits after it. It reads and edits the
 * field through the holder, so every edit it makes runs this watcher again.
 */
package com.prireno.function.menu.giveout.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.prireno.common.AppUtils;

class AmountTextWatcher implements TextWatcher {
    private final ItemViewHolder holder;
    final ForemanAdapter adapter;

    AmountTextWatcher(ForemanAdapter adapter, ItemViewHolder itemViewHolder) {
        this.adapter = adapter;
        this.holder = itemViewHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String text = this.holder.amountInput.getText().toString().trim();
        if (text.contains(".")) {
            int indexOf = text.indexOf(".");
            int lastIndexOf = text.lastIndexOf(".");
            // The negated test selects the valid case: one point that is not first. Text like ".5"
            // or "1.2.3" falls to the else branch and clears the field.
            if (!(text.charAt(0) == '.' || indexOf != lastIndexOf)) {
                // Example: "12.345" has its point at index 2 and length 6, so 2 < 3 and one
                // character is dropped, giving "12.34". For "12.34", 2 < 2 is false, so the text
                // stays.
                if (indexOf < text.length() - 3) {
                    AppUtils.getApp().showToast("请精确到两位有效数字");
                    // Only the last character is dropped per pass. Because setText fires this
                    // watcher again, a pasted "1.23456" shrinks one character at a time, with a
                    // toast each pass, until two decimals remain.
                    this.holder.amountInput.setText(text.substring(0, text.length() - 1));
                    // Puts the cursor after the last character of the shortened text.
                    this.holder.amountInput.setSelection(this.holder.amountInput.getText().toString().trim().length());
                }
            } else {
                AppUtils.getApp().showToast("格式有误");
                this.holder.amountInput.setText("");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
