/*
 * Handles the account-info response for GiveoutFragment. When a "list" array is present, it parses
 * each entry and sets the balance label from the app's cached user info. It then clears
 * needsAccountLoad so onResume stops requesting it.
 */
package com.prireno.function.menu.giveout.fragment;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.RefundInfo;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountInfoCallback extends ApiResponseHandler {
    final GiveoutFragment fragment;

    AccountInfoCallback(GiveoutFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) throws JSONException {
        RefundInfo refundInfo = new RefundInfo();
        if (jSONObject.has("list")) {
            JSONArray jSONArray = jSONObject.getJSONArray("list");
            for (int i = 0; i < jSONArray.length(); i++) {
                // One RefundInfo is reused for every entry and is not kept after the loop. The
                // balance shown comes from the cached user info, not from this response.
                refundInfo.parseFromJson(jSONArray.getJSONObject(i));
            }
            this.fragment.balanceText.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
        }
        // The flag is cleared even when "list" is absent.
        this.fragment.needsAccountLoad = false;
    }
}
