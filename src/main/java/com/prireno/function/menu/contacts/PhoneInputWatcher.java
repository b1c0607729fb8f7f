package com.prireno.function.menu.contacts;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the phone field of MemberAddAct: at exactly 11 characters the number is looked up.
 */
class PhoneInputWatcher implements TextWatcher {
	final MemberAddAct owner;

	PhoneInputWatcher(MemberAddAct oin) {
		owner = oin;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Editable text = owner.phoneEdit.getText();
		if (text.length() == 11) {
			owner.queryMember(text.toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
