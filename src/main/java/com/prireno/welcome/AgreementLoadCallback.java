/*
 * Handles the agreement response for ActAgreement. Each "list" entry that has a "content" key is
 * shown as HTML in the activity's WebView and marks the content as loaded. When that text is
 * empty, the WebView is hidden and the retry view is shown instead.
 */
package com.prireno.welcome;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AgreementLoadCallback extends LoadingResponseHandler {
    final ActAgreement agreement;

    AgreementLoadCallback(ActAgreement activity, Context context) {
        super(context);
        agreement = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) throws JSONException {
        // With no "list" key nothing changes, and contentLoaded keeps its previous value.
        if (jsonObject.has("list")) {
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject agreementObject = jsonArray.getJSONObject(i);
                if (agreementObject.has("content")) {
                    String content = agreementObject.getString("content");
                    // Entries are applied in order, so when several carry content the last one
                    // stays on screen.
                    agreement.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    // This is set for any entry that has the key, whatever the length of its text.
                    agreement.contentLoaded = true;
                    if (TextUtils.isEmpty(content)) {
                        agreement.emptyView.setVisibility(View.VISIBLE);
                        agreement.webView.setVisibility(View.GONE);
                    } else {
                        agreement.emptyView.setVisibility(View.GONE);
                        agreement.webView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
