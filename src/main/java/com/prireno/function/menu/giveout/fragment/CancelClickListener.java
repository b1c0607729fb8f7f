/*
 * Handles the add-member dialog's cancel button by hiding the keyboard tied to the amount field
 * and dismissing the dialog if it is showing. Members and newMember are left untouched.
 */
package com.prireno.function.menu.giveout.fragment;

import android.view.View;
import android.widget.EditText;

class CancelClickListener implements View.OnClickListener {
	
	final TransferFragment fragment;
	private final EditText input;

	CancelClickListener(TransferFragment f, EditText amount) {
		fragment = f;
		input = amount;
	}

	@Override
	public void onClick(View arg0) {
		if (fragment.addMemberDialog.isShowing()) {
			fragment.inputMethodManager.hideSoftInputFromWindow(
					input.getWindowToken(), 0);
			fragment.addMemberDialog.dismiss();
		}
	}
}
