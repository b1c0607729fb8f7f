/*
 * Replaces GiveoutFragment's items with the loans in the response's "list" array and hands them to
 * the adapter. It then clears needsListLoad and moves focus to the scroll view.
 */
package com.prireno.function.menu.giveout.fragment;

import android.content.Context;

import com.prireno.common.model.entity.ProjectLoan;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoanListCallback extends LoadingResponseHandler {
    final GiveoutFragment fragment;

    LoanListCallback(GiveoutFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) throws JSONException {
        if (jSONObject.has("list")) {
            // The list is cleared only after "list" is confirmed, so a response without it keeps
            // the current rows and leaves needsListLoad set.
            this.fragment.items.clear();
            JSONArray jSONArray = jSONObject.getJSONArray("list");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                ProjectLoan loan = new ProjectLoan();
                loan.parseFromJson(jSONObject2);
                // Every loaded loan starts flagged, so submitting right after a load includes all
                // loans, even while allSelected is still false.
                loan.hasHid = true;
                this.fragment.items.add(loan);
            }
            this.fragment.listAdapter.setItems(this.fragment.items);
            this.fragment.needsListLoad = false;
        }
        // These focus and scroll steps run even when "list" is missing, scrolling the view to
        // 10,10, near its top-left.
        this.fragment.scrollView.setFocusable(true);
        this.fragment.scrollView.setFocusableInTouchMode(true);
        this.fragment.scrollView.requestFocus();
        this.fragment.scrollView.smoothScrollTo(10, 10);
    }
}
