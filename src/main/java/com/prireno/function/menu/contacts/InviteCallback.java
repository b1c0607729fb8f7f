/*
 * Reports a successful invitation in a dialog that offers to keep adding or go back to the list.
 * The message is the server's resultMsg, or a default text when the reply has none.
 */
package com.prireno.function.menu.contacts;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class InviteCallback extends LoadingResponseHandler {
	final MemberAddAct owner;

	InviteCallback(MemberAddAct oin, Context context) {
		super(context);
		owner = oin;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		String color = null;
		if (response.has("resultMsg")) {
			color = response.getString("resultMsg");
		}

		if (color == null) {
			color = "成功添加。";
		}

		owner.showConfirmDialog(color, "继续添加", "返回列表");
	}
}
