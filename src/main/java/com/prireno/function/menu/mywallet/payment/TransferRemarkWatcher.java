/*
 * Watches TransferFragment's phone input. Every change resets the recipient to an empty WorkerInfo
 * and clears the shown name and phone, and an 11-character text then starts a member lookup.
 */
package com.prireno.function.menu.mywallet.payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.prireno.common.model.entity.WorkerInfo;

class TransferRemarkWatcher implements TextWatcher {

	final TransferFragment owner;

	TransferRemarkWatcher(TransferFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String cellphone = owner.remarkInput.getText().toString().trim();
		// the recipient follows the phone number typed or picked: a full number is looked up
		owner.contact = new WorkerInfo();
		owner.nameView.setText("");
		owner.confirmView.setText("");
		// Shorter or longer text leaves the recipient empty until the length is exactly 11 again.
		if (cellphone.length() == 11) {
			owner.queryMemberInfo(cellphone);
		}
	}
}
