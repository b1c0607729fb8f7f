/*
 * Handles the server reply to an Alipay recharge request made by a RechargeFragment. On failure it
 * shows the server message, or the generic load error when the message is empty, and resets the
 * fragment's selected row to 0. On success it stores the pay string from the reply in the
 * fragment's remark field and starts an AlipayPayRunnable on a new thread, which reads that field
 * back.
 */
package com.prireno.function.menu.mywallet.payment;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AlipayCallback extends ApiResponseHandler {

	final RechargeFragment owner;

	AlipayCallback(RechargeFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void handleFailure(int code, String message,
			JSONObject json) {
		String errorMessage = (TextUtils.isEmpty(message)) ? owner.resources
				.getString(R.string.load_data_error) : message;
		owner.showDialog(errorMessage, "", "");
		if (this.owner.selectedRowId != 0)
			owner.selectedRowId = 0;
	}

	@Override
	public void onSuccess(JSONObject json) throws JSONException {

		// When several list entries carry payInfo, the last one wins. If none do, remark keeps its
		// earlier value and the payment still starts with it.
		if (json.has("list")) {
			JSONArray arrJson = json.getJSONArray("list");
			for (int index = 0; index < arrJson.length(); index++) {
				JSONObject objJson = arrJson.getJSONObject(index);
				if (objJson.has("payInfo")) {
					owner.remark = objJson.getString("payInfo");
				}
			}
		}

		// the Alipay SDK call blocks, so it runs off the main thread
		Runnable payRunnable = new AlipayPayRunnable(this);
		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}
}
