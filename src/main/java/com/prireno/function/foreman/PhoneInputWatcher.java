package com.prireno.function.foreman;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneInputWatcher implements TextWatcher {
    final AddEmployeeActivity activity;

    PhoneInputWatcher(AddEmployeeActivity paramAddEmployeeActivity) {
        activity = paramAddEmployeeActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the input field itself, not s. At exactly 11 characters, the number is checked for
        // membership. At 10, for example after deleting one digit from a full number,
        // clearMember runs instead.
        Editable text = activity.phoneInput.getText();
        int len = text.length();
        if (len == 11) {
            activity.checkIfMember(text.toString());
        } else if (len == 10) {
            activity.clearMember();
        }
    }
}
