/*
 * Filters the shown loans as the search text changes. A non-empty trimmed keyword shows only loans
 * whose realName, cellphone or companyName contains it. An empty keyword shows the full items list
 * again.
 */
package com.prireno.function.menu.giveout.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.prireno.common.model.entity.ProjectLoan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SearchTextWatcher implements TextWatcher {
    final GiveoutFragment fragment;

    SearchTextWatcher(GiveoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String keyword = this.fragment.searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            List arrayList = new ArrayList();
            Iterator it = this.fragment.items.iterator();
            while (it.hasNext()) {
                ProjectLoan projectLoan = (ProjectLoan) it.next();
                // Matching is a case-sensitive substring test, and a null field throws
                // NullPointerException.
                if (projectLoan.realName.contains(keyword) || projectLoan.cellphone.contains(keyword) ||
                        projectLoan.companyName.contains(keyword)) {
                    arrayList.add(projectLoan);
                }
            }
            // The adapter gets a new filtered list while fragment.items keeps every loan.
            // Select-all and submit iterate fragment.items, so they still act on hidden loans.
            this.fragment.listAdapter.setItems(arrayList);
            return;
        }
        this.fragment.listAdapter.setItems(this.fragment.items);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
