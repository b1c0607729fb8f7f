/*
 * Stores the work type dictionary in the member add screen's parallel lists, headed by an empty
 * "全部" option, and shows the first name in the work type field. It then either ends the quiet
 * entry load or opens the picker.
 */
package com.prireno.function.menu.contacts;

import android.content.Context;
import android.view.Gravity;

import com.prireno.common.model.entity.OptionItem;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WorkTypeCallback extends ApiResponseHandler {
	final MemberAddAct owner;

	WorkTypeCallback(MemberAddAct oin, Context context) {
		super(context);
		owner = oin;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		if (response.has("list")) {
			// Both lists are cleared and refilled together, so an index in one stays valid in the
			// other.
			owner.workTypeNames.clear();
			owner.workTypes.clear();
			OptionItem emptyItem = new OptionItem();
			emptyItem.description = "全部";
			emptyItem.value = "";
			owner.workTypes.add(emptyItem);
			owner.workTypeNames.add(emptyItem.description);
			JSONArray array = response.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				OptionItem item = new OptionItem();
				item.parseFromJson(o);

				owner.workTypeNames.add(item.description);
				owner.workTypes.add(item);
			}
			// Index 0 is always the 全部 entry here, so after each load the field shows 全部.
			owner.workTypeView.setText(((String) owner.workTypeNames.get(0)).length() > 0 ? ((String) owner.workTypeNames.get(0)).toString() : "");

			// The entry load, flagged by reloadTypes, only fills the lists. Any later load opens
			// the picker with the key "chooseWorkType".
			if (owner.reloadTypes) {
				owner.reloadTypes = false;
			} else {
				if (owner.workTypeNames != null && owner.workTypeNames.size() > 0) {
					owner.showPopupList(owner.workTypeView, Gravity.BOTTOM, owner.workTypeView, owner.workTypeNames, "chooseWorkType");
				} else {
					owner.showToastText("无法获取信息，请您稍后再试");
				}
			}
		}
	}
}
