/*
 * Applies the same amount check to the fragment's main amountInput on every change. A leading dot
 * or two dots clear it, and more than two digits after the dot lose the last character.
 */
package com.prireno.function.menu.giveout.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class AmountWatcher implements TextWatcher {

	
	final TransferFragment fragment;

	AmountWatcher(TransferFragment f) {
		fragment = f;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		String string = fragment.amountInput.getText().toString().trim();
		if (string.contains(".")) {
			int first = string.indexOf(".");
			int second = string.lastIndexOf(".");
			if (string.charAt(0) == '.' || first != second) {
				fragment.showToast("格式有误");
				fragment.amountInput.setText("");
			} else if (first < string.length() - 3) {
				fragment.showToast("请精确到两位有效数字");
				// setText re-enters this watcher. A paste such as "1.2345" is therefore cut one
				// character per pass until two decimals remain.
				fragment.amountInput.setText(string.substring(0,
						string.length() - 1));
				fragment.amountInput.setSelection(fragment.amountInput.getText().toString()
						.trim().length());
			}
		}
	}

}
