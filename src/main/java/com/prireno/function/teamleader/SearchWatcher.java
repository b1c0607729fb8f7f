package com.prireno.function.teamleader;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.prireno.common.model.entity.WorkerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the loaded members as the search text changes: a member stays when its name or phone
 * contains the text. Blank text shows all. members itself is never changed.
 */
class SearchWatcher implements TextWatcher {
	final TeamMemberMngAct activity;

	SearchWatcher(TeamMemberMngAct activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.memberAdapter == null) {
			return;
		}
		String word = activity.searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(word)) {
			activity.memberAdapter.setItems(activity.members);
			return;
		}
		List found = new ArrayList();
		for (Object item : activity.members) {
			WorkerInfo member = (WorkerInfo) item;
			if (member.realName.contains(word) || member.cellphone.contains(word)) {
				found.add(member);
			}
		}
		activity.memberAdapter.setItems(found);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
