/*
 * Opens the agreement page from a server answer. For each entry of the "list" array that has
 * agreementContent, the path is turned into a full URL with HttpHelper.toFullUrl and passed in a
 * Bundle to LPWebView through the owning IncomeFragment's activity.
 */
package com.prireno.function.menu.mywallet.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prireno.common.activity.LPWebView;
import com.prireno.http.HttpHelper;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益协议：打开协议页面
 */
class AgreementResponseHandler extends LoadingResponseHandler {
    final IncomeFragment owner;

    AgreementResponseHandler(IncomeFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonResult) throws JSONException {
        // Without a list in the answer, nothing opens.
        if (jsonResult.has("list")) {
            JSONArray jsonArray = jsonResult.getJSONArray("list");
            // Each matching entry starts its own activity, so a list with two agreements opens the
            // web view twice.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                if (jsonObj.has("agreementContent")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", HttpHelper.toFullUrl(jsonObj.getString("agreementContent")));
                    Intent intent = new Intent(owner.activity, LPWebView.class);
                    // The url sits inside a Bundle under the "bundle" extra, not directly in the
                    // intent.
                    intent.putExtra("bundle", bundle);
                    owner.activity.startActivity(intent);
                }
            }
        }
    }
}
