/*
 * Fills the record detail screen from a server reply: each entry of "list" becomes a LoanUser in
 * the activity's items, which a GiveOutDetailListAdapter shows, and the activity's loading flag is
 * cleared afterwards.
 */
package com.prireno.function.menu.giveout;

import android.content.Context;

import com.prireno.function.labourservicecompany.data.LoanUser;
import com.prireno.function.menu.giveout.adapter.GiveOutDetailListAdapter;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiveOutRecordDetailCallback extends LoadingResponseHandler {

	final GiveOutRecordDetailAct detailAct;

	GiveOutRecordDetailCallback(GiveOutRecordDetailAct act, Context context) {
		super(context);
		this.detailAct = act;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("list")) {
			// Replaces rather than appends; with no "list" key the previous entries remain.
			detailAct.items.clear();
			JSONArray list = jsonObject.getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject json = list.getJSONObject(i);
				LoanUser user = new LoanUser();
				user.parseFromJson(json);
				detailAct.items.add(user);
			}
			// Lazy creation binds the adapter to the list view once; later replies only hand it
			// the same list again so it redraws.
			if (detailAct.adapter == null) {
				detailAct.adapter = new GiveOutDetailListAdapter(detailAct, detailAct.items);
				detailAct.listView.setAdapter(detailAct.adapter);
			} else {
				detailAct.adapter.setItems(detailAct.items);
			}
		}
		detailAct.loading = false;
	}
}
