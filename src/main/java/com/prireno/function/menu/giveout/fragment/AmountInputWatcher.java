/*
 * Checks the add-member dialog's amount field on every text change. A leading dot or a second dot
 * clears the field, and a third digit after the dot is cut off.
 */
package com.prireno.function.menu.giveout.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class AmountInputWatcher implements TextWatcher {
	
	final TransferFragment fragment;
	private final EditText input;

	AmountInputWatcher(TransferFragment f, EditText in) {
		fragment = f;
		input = in;
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		String string = input.getText().toString().trim();
		if (string.contains(".")) {
			int first = string.indexOf(".");
			int second = string.lastIndexOf(".");
			if (string.charAt(0) == '.' || first != second) {
				fragment.showToast("格式有误");
				input.setText("");
			} else if (first < string.length() - 3) {
				fragment.showToast("请精确到两位有效数字");
				input.setText(string.substring(0, string.length() - 1));
				input.setSelection(input.getText().toString().trim()
						.length());
			}
		}
	}

}
