/*
 * Filters the shown member list as the search field changes. A non-empty query shows members whose
 * real name or cellphone contains it, and an empty query restores the full members list.
 */
package com.prireno.function.menu.giveout.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.prireno.common.model.entity.MemberInfo;

import java.util.ArrayList;
import java.util.List;

class MemberSearchWatcher implements TextWatcher {
	
	final TransferFragment fragment;

	MemberSearchWatcher(TransferFragment f) {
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
	String str = fragment.phoneInput.getText().toString().trim();
	if (!TextUtils.isEmpty(str)) {
		// Matches go into a new list given to the adapter, so fragment.members itself is never
		// reduced. Matching is a plain substring test, e.g. "138" matches any phone containing
		// 138.
		List tmpMembers = new ArrayList();
		for (int i = 0; i < fragment.members.size(); i++) {
			if (((MemberInfo) fragment.members.get(i)).getRealName()
					.contains(str)
					|| ((MemberInfo) fragment.members.get(i)).getCellphone()
							.contains(str)) {
				tmpMembers.add(fragment.members.get(i));
			}
		}
		fragment.adapter.setItems(tmpMembers);
	} else {
		fragment.adapter.setItems(fragment.members);
	}
}
}
