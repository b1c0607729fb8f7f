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

	AlipayCallback(RechargeFragment paramRechargeFragment, Context context) {
		super(context);
		this.owner = paramRechargeFragment;
	}

	@Override
	public void handleFailure(int paramInt, String paramString,
			JSONObject paramJSONObject) {
		String errorMessage = (TextUtils.isEmpty(paramString)) ? owner.resources
				.getString(R.string.load_data_error) : paramString;
		owner.showDialog(errorMessage, "", "");
		if (this.owner.selectedRowId != 0)
			owner.selectedRowId = 0;
	}

	@Override
	public void onSuccess(JSONObject paramJSONObject) throws JSONException {

		if (paramJSONObject.has("list")) {
			JSONArray arrJson = paramJSONObject.getJSONArray("list");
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
