/*
 * Handles the server reply for the give-out record screen. It copies three money totals from the
 * "other" object into the activity's text views and rebuilds the activity's shared items list from
 * "list" as LoanUser entries. It then attaches or refreshes a GiveOutDetailAdapter and finally
 * clears the activity's loading flag.
 */
package com.prireno.function.menu.giveout;

import android.content.Context;

import com.prireno.common.utils.LogUtils;
import com.prireno.function.labourservicecompany.data.LoanUser;
import com.prireno.function.menu.giveout.adapter.GiveOutDetailAdapter;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiveOutRecordCallback extends LoadingResponseHandler {

	final GiveOutRecordAct recordAct;

	GiveOutRecordCallback(GiveOutRecordAct act, Context context) {
		super(context);
		this.recordAct = act;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) throws JSONException {
		LogUtils.log("json===" + jsonObject);
		if (jsonObject.has("other")) {
			JSONObject other = jsonObject.getJSONObject("other");
			if (other.has("sumMakMoney")) {
				String sumMakMoney = other.getString("sumMakMoney");
				recordAct.sumMoneyText.setText(sumMakMoney + "");
			}
			if (other.has("alreadyMakMoney")) {
				String alreadyMakMoney = other.getString("alreadyMakMoney");
				recordAct.alreadyMoneyText.setText(alreadyMakMoney + "");
			}
			if (other.has("waitMakMoney")) {
				String waitMakMoney = other.getString("waitMakMoney");
				recordAct.waitMoneyText.setText(waitMakMoney + "");
			}
		}
		if (jsonObject.has("list")) {
			// Clearing before the loop makes each reply replace the list rather than append to it;
			// when the key is absent, the old entries stay on screen.
			recordAct.items.clear();
			JSONArray list = jsonObject.getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject json = list.getJSONObject(i);
				LoanUser user = new LoanUser();
				user.parseFromJson(json);
				recordAct.items.add(user);
			}
			// The adapter is created on the first reply that holds "list" and is reused
			// afterwards, so the list view is bound only once.
			if (recordAct.adapter == null) {
				recordAct.adapter = new GiveOutDetailAdapter(recordAct, recordAct.items);
				recordAct.listView.setAdapter(recordAct.adapter);
			} else {
				recordAct.adapter.setItems(recordAct.items);
			}
		}
		// Reached whether or not either key was present; a JSONException thrown above skips it,
		// leaving loading true and items possibly half refilled.
		recordAct.loading = false;
	}
}
