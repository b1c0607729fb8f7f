/*
 * Limits the price field to at most two digits after a single decimal point. It trims one extra
 * digit or clears the field when the format is invalid.
 */
package com.prireno.function.menu.diary;

import android.text.Editable;
import android.text.TextWatcher;

class PriceTextWatcher implements TextWatcher {
    final DiaryAct activity;

    PriceTextWatcher(DiaryAct act) {
        activity = act;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The field is read again instead of using s, and the trimmed text is what gets checked.
        String price = activity.priceEdit.getText().toString().trim();
        if (price.contains(".")) {
            int firstIndex = price.indexOf(".");
            int lastIndex = price.lastIndexOf(".");
            // Text is valid only if its first character is not code 46 and it contains exactly one
            // point. Otherwise the field is cleared.
            if (price.charAt(0) != 46 && firstIndex == lastIndex) {
                // For "12.345" the point is at 2, and 2 < 6 - 3, so one character is dropped to
                // give "12.34". For "12.34", 2 < 2 is false, so the text is kept.
                if (firstIndex < price.length() - 3) {
                    activity.showToastText("请精确到两位有效数字");
                    // setText fires this watcher again. The shorter text then passes, so the
                    // recursion stops after one round.
                    activity.priceEdit.setText(price.substring(0, price.length() - 1));
                    // The cursor goes to the end of the shortened text.
                    activity.priceEdit.setSelection(activity.priceEdit.getText().toString().trim().length());
                }
            } else {
                activity.showToastText("格式有误");
                activity.priceEdit.setText("");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
