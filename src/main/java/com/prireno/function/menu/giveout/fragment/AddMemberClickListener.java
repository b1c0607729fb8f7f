/*
 * Handles the add-member dialog's confirm button. It hides the keyboard and closes the dialog,
 * then appends the looked-up newMember with the typed amount to the fragment's members, unless a
 * member with the same user id is already there.
 */
package com.prireno.function.menu.giveout.fragment;

import android.view.View;
import android.widget.EditText;

import com.prireno.common.model.entity.MemberInfo;

class AddMemberClickListener implements View.OnClickListener {
	
	final TransferFragment fragment;
	private final EditText input;

	AddMemberClickListener(TransferFragment f, EditText amount) {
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
		fragment.duplicateFound = false;
		// This is a linear scan by user id. On a match, the typed amount is dropped and neither
		// members nor the adapter changes.
		for (int i = 0; i < fragment.members.size(); i++) {
			if (((MemberInfo) fragment.members.get(i)).getUserId().equals(fragment.newMember
					.getUserId())) {
				fragment.showToast("该用户已存在！");
				fragment.duplicateFound = true;
				break;
			}
		}
		if (!fragment.duplicateFound) {
			fragment.newMember.setAmount(input.getText().toString().trim());
			fragment.members.add(fragment.newMember);
			fragment.adapter.setItems(fragment.members);
			fragment.showToast("添加成功");
		}
	}
}
