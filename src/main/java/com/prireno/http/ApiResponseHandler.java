/*
 * Base callback for HttpHelper requests that checks the reply's resultCode and shows failures as a
 * toast. A JSON reply goes through handleResponse: resultCode 1 calls onSuccess, and any other
 * value or a missing field calls handleFailure. A JSONException is sent down the JSONObject
 * failure path with status 200. The other a(...) overrides log the failure and call
 * showErrorMessage.
 */
package com.prireno.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.a.a.a.p;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.LogUtils;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseHandler extends p {
	Context context;

	public ApiResponseHandler() {

	}

	public ApiResponseHandler(Context context) {
		this.context = context;
	}

	/**
	 * Status above 300 logs ERROR:0001, 1 to 300 logs ERROR:0002 and 0 logs ERROR:0003, while
	 * negatives log nothing; for example 404 gives 0001 and 200 gives 0002.
	 */
	public void showErrorMessage(int statusCode, String szErrorMsg) {

		if (statusCode > HttpStatus.SC_MULTIPLE_CHOICES) {
			LogUtils.error("网络异常(ERROR:0001)");
		} else if (statusCode > 0) {
			LogUtils.error("网络异常(ERROR:0002)");
		} else if (statusCode == 0) {
			LogUtils.error("网络异常(ERROR:0003)");
		}

		String showMsg = szErrorMsg;
		LogUtils.warn("szErrorMsg:" + showMsg);

		// Empty text, or text over 68 characters such as a serialized JSON error body, is replaced
		// by the generic ret_error_tip message.
		if (TextUtils.isEmpty(showMsg)) {
			showMsg = AppUtils.getApp().getResources().getString(R.string.ret_error_tip);
		} else if (showMsg.length() > 68) {
			showMsg = AppUtils.getApp().getResources().getString(R.string.ret_error_tip);
		}

		AppUtils.getApp().showToast(showMsg);

	}
	
	/**
	 * Does nothing here; subclasses override it to read a successful reply.
	 */
	public void onSuccess(JSONObject response) throws JSONException {}

	public void handleFailure(int retCode, String szErrorMsg, JSONObject response) {

		String showMsg = szErrorMsg;
		if (TextUtils.isEmpty(szErrorMsg)) {
			showMsg = AppUtils.getApp().getResources().getString(R.string.ret_error_tip);
		}
		showErrorMessage(retCode, showMsg);
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {

		LogUtils.log("MyJsonHttpResponseHandler", a().toString());
		Log.w("MyJsonHttpResponseHandler", "onFailure(int, Header[], String, Throwable), status = " + statusCode, throwable);
		showErrorMessage(statusCode, responseString);
	}

	@Override
	public void a(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {

		LogUtils.log("MyJsonHttpResponseHandler", a().toString());
		Log.w("MyJsonHttpResponseHandler", "onFailure(int, Header[], Throwable, JSONArray), status = " + statusCode, throwable);
		showErrorMessage(statusCode, errorResponse != null ? errorResponse.toString() : "");
	}

	@Override
	public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

		LogUtils.log("MyJsonHttpResponseHandler", a().toString());
		Log.w("MyJsonHttpResponseHandler", "onFailure(int, Header[], Throwable, JSONObject), status = " + statusCode, throwable);
		showErrorMessage(statusCode, errorResponse != null ? errorResponse.toString() : "");
	}

	@Override
	public void a(int statusCode, Header[] headers, JSONObject response) {
		try {
			handleResponse(response);
		} catch (JSONException e) {
			// Routes to the JSONObject overload above with status 200, so the parse error logs
			// ERROR:0002 and the toast text comes from the response.
			a(HttpStatus.SC_OK, b(), e, response);
		}
	}

	protected void onRawResponse(String rawResponse) {
		// Hook for subclasses; receives the raw response text.
	}

	public void handleResponse(JSONObject response) throws JSONException {
		onRawResponse(response.toString());

		LogUtils.log("response===" + response);

		// A reply without resultCode keeps 0 and is handled as a failure.
		int retCode = 0;
		if (response.has("resultCode")) {
			retCode = response.getInt("resultCode");
		}
		String message = "连接不到服务器,请查看网络。";
		if (response.has("resultMsg")) {
			message = response.getString("resultMsg");
		}
		if (retCode == 1) {
			onSuccess(response);
		} else {
			handleFailure(retCode, message, response);
		}
	}
}
