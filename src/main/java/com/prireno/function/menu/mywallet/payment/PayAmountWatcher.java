/*
 * Keeps the recharge amount field in plain decimal form as the user types. On each change it
 * rereads the whole field and either empties it or drops one trailing character.
 */
package com.prireno.function.menu.mywallet.payment;

import android.text.Editable;
import android.text.TextWatcher;

class PayAmountWatcher implements TextWatcher {

	final RechargeFragment owner;

	PayAmountWatcher(RechargeFragment owner) {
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
		String amount = owner.amountEdit.getText().toString().trim();
		// allows a single decimal point and at most two decimal places
		if (amount.contains(".")) {
			int first = amount.indexOf(".");
			int last = amount.lastIndexOf(".");
			if (amount.charAt(0) == '.' || first != last) {
				owner.showToast("");
				owner.amountEdit.setText("");
			} else {
				// Example: "12.345" has its point at 2 and length 6, and 2 < 3, so it becomes
				// "12.34". The setText fires this watcher again, and since 2 < 2 fails, the pass
				// stops; a pasted value loses one digit per pass.
				if (first < amount.length() - 3) {
					owner.showToast("请精确到两位有效数字");
					owner.amountEdit.setText(amount.substring(0,
							amount.length() - 1));
					owner.amountEdit.setSelection(owner.amountEdit.getText()
							.toString().trim().length());
				}
			}
		}


	}
}
