/*
 * Handles the server reply to a UnionPay recharge request made by a RechargeFragment. Failure
 * shows the server message, or the generic load error when it is empty, and resets the fragment's
 * selected row to 0. Success copies a value from the reply's list entries into the fragment's
 * tradeNo. It then passes the activity, PayActivity's class and that tradeNo to com.unionpay.a.a.
 */
package com.prireno.function.menu.mywallet.payment;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.unionpay.uppay.PayActivity;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UnionPayCallback extends ApiResponseHandler {

    final RechargeFragment owner;

    UnionPayCallback(RechargeFragment owner, Context context) {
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

        if (json.has("list")) {
            JSONArray arrJson = json.getJSONArray("list");
            System.out.println("arrJson======" + arrJson.toString());
            // Later entries overwrite earlier ones; with no list, the tradeNo left from before is
            // used.
            for (int index = 0; index < arrJson.length(); index++) {
                JSONObject objJson = arrJson.getJSONObject(index);
                if (objJson.has("")) {
                    owner.tradeNo = objJson.getString("");
                }
            }
        }

        com.unionpay.a.a(this.owner.activity, PayActivity.class, null, null, owner.tradeNo, "");

    }
}
