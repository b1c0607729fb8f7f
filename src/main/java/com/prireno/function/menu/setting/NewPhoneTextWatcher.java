package com.prireno.function.menu.setting;

import android.text.Editable;
import android.text.TextWatcher;

class NewPhoneTextWatcher implements TextWatcher {
    final ChangePhoneNumActivity activity;

    NewPhoneTextWatcher(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable editable) {
        // a code sent to the number before this change no longer belongs to the new number
        activity.newCode = "";
    }
}
