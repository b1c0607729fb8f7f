/*
 * Checks the fee typed into CheckInInfoAct's search_et on every change. Text that starts with a
 * point or has more than one point is cleared. Text with more than two digits after the point
 * loses its last character. Both cases show a toast through the activity.
 */
package com.prireno.function.menu.checkin;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
    final CheckInInfoAct activity;

    AmountTextWatcher(CheckInInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // handle decimal
        String amount = activity.search_et.getText().toString().trim();

        if (amount.contains(".")) {
            int firstIndex = amount.indexOf(".");
            int lastIndex = amount.lastIndexOf(".");

            // Example: ".5" fails the first test and "1.2.3" fails the second (first index 1, last
            // index 3), so both empty the field; the empty text that setText then sends back here
            // has no point and passes.
            if (amount.charAt(0) == '.' || firstIndex != lastIndex) {
                activity.showToastText("格式有误");
                activity.search_et.setText("");
            } else if (firstIndex < amount.length() - 3) {
                // at most two decimal places
                activity.showToastText("请精确到两位有效数字");
                // remove extra digits
                activity.search_et.setText(amount.substring(0, amount.length() - 1));
                // Example: "12.345" has its point at index 2, which is below 6 - 3, so it becomes
                // "12.34". That setText runs this watcher again and the new text passes. The
                // cursor is then moved to the end.
                activity.search_et.setSelection(activity.search_et.getText().toString().trim().length()); //光标移动到最后
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }
}
