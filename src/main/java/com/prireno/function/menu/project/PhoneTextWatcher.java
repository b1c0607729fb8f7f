package com.prireno.function.menu.project;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    private final ProMemAddAct activity;

    PhoneTextWatcher(ProMemAddAct activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable editable) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. At 11 characters the member is queried; at 10,
        // resetInviteForm runs; other lengths do nothing.
        Editable editable = activity.phoneEdit.getText();
        int length = editable.length();

        if (length == 11) {
            activity.queryMember(editable.toString());
        } else if (length == 10) {
            activity.resetInviteForm();
        }
    }
}
