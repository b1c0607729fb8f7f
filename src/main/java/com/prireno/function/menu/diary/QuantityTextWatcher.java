/*
 * Limits the quantity field to at most two digits after a single decimal point. It drops an extra
 * digit or clears the field when the format is invalid, using the same checks as the price
 * watcher.
 */
package com.prireno.function.menu.diary;

import android.text.Editable;
import android.text.TextWatcher;

class QuantityTextWatcher implements TextWatcher {
    final DiaryAct activity;

    QuantityTextWatcher(DiaryAct act) {
        activity = act;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The text is re-read from quantityEdit and trimmed rather than taken from s.
        String quantity = activity.quantityEdit.getText().toString().trim();
        if (quantity.contains(".")) {
            int firstIndex = quantity.indexOf(".");
            int lastIndex = quantity.lastIndexOf(".");
            // Exactly one point is required, and the first character must not be code 46. Anything
            // else shows an error toast and empties the field.
            if (quantity.charAt(0) != 46 && firstIndex == lastIndex) {
                // With the point at index 1 in "3.141", 1 < 5 - 3 holds, so the last character is
                // removed, leaving "3.14".
                if (firstIndex < quantity.length() - 3) {
                    activity.showToastText("请精确到两位有效数字");
                    // This setText triggers the watcher again. The two-decimal result passes the
                    // check, so no further change follows.
                    activity.quantityEdit.setText(quantity.substring(0, quantity.length() - 1));
                    activity.quantityEdit.setSelection(activity.quantityEdit.getText().toString().trim().length());
                }
            } else {
                activity.showToastText("格式有误");
                activity.quantityEdit.setText("");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
