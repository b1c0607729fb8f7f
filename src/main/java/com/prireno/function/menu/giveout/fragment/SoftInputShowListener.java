/*
 * When the add-member dialog appears, toggles the soft keyboard and then requests it for the
 * dialog's amount field, so the amount can be typed without tapping the field first.
 */
package com.prireno.function.menu.giveout.fragment;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class SoftInputShowListener implements DialogInterface.OnShowListener {
	
	final TransferFragment fragment;
	private final EditText input;

	SoftInputShowListener(TransferFragment f, EditText input) {
		fragment = f;
		this.input = input;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		fragment.inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		fragment.inputMethodManager.showSoftInput(input,
				InputMethodManager.SHOW_IMPLICIT);
	}
}
