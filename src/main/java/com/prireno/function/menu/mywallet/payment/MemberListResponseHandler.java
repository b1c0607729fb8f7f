/*
 * Handles the account info reply for IncomeFragment using the plain ApiResponseHandler, with no
 * loading indicator.
 */
package com.prireno.function.menu.mywallet.payment;

import android.content.Context;

import com.prireno.common.model.entity.RefundInfo;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberListResponseHandler extends ApiResponseHandler {
    final IncomeFragment owner;

    MemberListResponseHandler(IncomeFragment owner,Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonResult) throws JSONException {
        // A single RefundInfo instance receives every entry of "list" in turn. Nothing here is
        // written to the owner's views.
        RefundInfo refundInfo = new RefundInfo();
        if (jsonResult.has("list")) {
            JSONArray jsonArray = jsonResult.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                refundInfo.parseFromJson(jsonObj);
            }
        }
    }
}
