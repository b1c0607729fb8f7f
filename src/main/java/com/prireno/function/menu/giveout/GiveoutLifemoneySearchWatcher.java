/*
 * Filters the living-allowance list as the user types. On each text change it reads the activity's
 * search field and hands the adapter either the full items list or a new list of matches, never
 * altering items itself.
 */
package com.prireno.function.menu.giveout;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.prireno.common.model.entity.ProjectLoan;

import java.util.ArrayList;
import java.util.List;

class GiveoutLifemoneySearchWatcher implements TextWatcher {


	final GiveoutLifemoneyAct lifemoneyAct;

	GiveoutLifemoneySearchWatcher(GiveoutLifemoneyAct act) {
		this.lifemoneyAct = act;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		// Reads the field itself rather than the charSequence argument and trims it, so input made
		// only of spaces counts as empty and shows every entry.
		String content = lifemoneyAct.searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			lifemoneyAct.adapter.setItems(lifemoneyAct.items);
		} else {
			// keep entries whose name, phone or company contains the search text
			List<ProjectLoan> filters = new ArrayList<>();
			for (ProjectLoan item : (List<ProjectLoan>) lifemoneyAct.items) {
				// Plain case-sensitive substring match; e.g. "138" keeps an entry whose cellphone
				// is 1380000. Each of the three fields must be non-null, since contains is called
				// on it.
				boolean b = item.realName.contains(content) || item.cellphone.contains(content) || item.companyName.contains(content);
				if (b) {
					filters.add(item);
				}
			}
			lifemoneyAct.adapter.setItems(filters);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}
}
