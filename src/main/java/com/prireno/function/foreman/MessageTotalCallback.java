/*
 * Reads the unread total from the response into ForemanMainActivity's messageBadge. A response
 * without "total" counts as 0, which hides the badge.
 */
package com.prireno.function.foreman;

import android.content.Context;
import android.view.View;

import com.prireno.http.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the unread count on the notification badge ("99+" above 99), hidden at 0.
 */
class MessageTotalCallback extends ApiResponseHandler {
    final ForemanMainActivity activity;

    MessageTotalCallback(ForemanMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws JSONException {
        int count = 0;
        if (obj.has("total")) {
            count = obj.getInt("total");
        }
        // 100 or more shows "99+" and 99 shows "99"; concatenating with "" turns the int into
        // text.
        activity.messageBadge.setText(count > 99 ? "99+" : count + "");
        // Any count of 0 or below hides the badge, so its text is not seen.
        activity.messageBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
