/*
 * Filters the contacts list as the search text changes. The adapter gets a new list of matching
 * groups, or the full list when the text is empty.
 */
package com.prireno.function.menu.contacts;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;

import java.util.ArrayList;
import java.util.List;

class SearchTextWatcher implements TextWatcher {
	final ContactsListAct owner;

	SearchTextWatcher(ContactsListAct oin) {
		owner = oin;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * A group is kept whole if its company name, or any member's name or phone, contains the
	 * trimmed text. Empty text restores the full list.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field rather than s and trims it, so text made only of spaces counts as empty
		// and shows every group.
		String t = owner.searchEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(t)) {
			List<WorkerGroup> obs = new ArrayList<WorkerGroup>();
			// Groups keep their fetched order, and a company name match skips the member scan. For
			// example, typing part of one member's phone keeps that member's whole group.
			for (WorkerGroup g : (List<WorkerGroup>) owner.groups) {
				if (g.companyName.contains(t)) {
					obs.add(g);
					continue;
				}
				for (WorkerInfo w : (List<WorkerInfo>) g.people) {
					if (g.companyName.contains(t) || w.realName.contains(t) || w.cellphone.contains(t)) {
						obs.add(g);
						break;
					}
				}
			}
			// The full groups list is never changed, so each keystroke filters the fetched data,
			// not the previous filter's result.
			owner.adapter.updateData(obs);
		} else {
			owner.adapter.updateData(owner.groups);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
