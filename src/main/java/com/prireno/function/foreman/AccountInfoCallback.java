/*
 * Handles ForemanMainActivity's account reply: each entry in "list" goes through RefundInfo
 * parsing, and then moneyText is set from the app's user info. needSearchAccount is set to false
 * whether or not the reply carried a list, and a reply without a list leaves moneyText unchanged.
 */
package com.prireno.function.foreman;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.RefundInfo;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsing a RefundInfo stores its amounts on the user info; the withdrawable money is shown again.
 */
class AccountInfoCallback extends ApiResponseHandler {
    final ForemanMainActivity activity;

    AccountInfoCallback(ForemanMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        if (obj.has("list")) {
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                new RefundInfo().parseFromJson(array.getJSONObject(i));
            }
            activity.moneyText.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
        }
        activity.needSearchAccount = false;
    }
}
