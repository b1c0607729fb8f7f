/*
 * Fills DiaryDetailsAct from the elements of the detail response's "list". Each element overwrites
 * the same five text views and the shared photoUrls list, so with several elements the last one is
 * what remains shown. A response without "list" returns early, leaving the views and loadPending
 * untouched.
 */
package com.prireno.function.menu.diary;

import android.content.Context;
import android.view.View;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one diary entry from the detail response: its texts and the addresses of its photos.
 */
class DiaryDetailsCallback extends LoadingResponseHandler {
    final DiaryDetailsAct activity;

    DiaryDetailsCallback(DiaryDetailsAct act, Context context) {
        super(context);
        activity = act;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (!response.has("list"))
            return;
        JSONArray array = response.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            activity.titleView.setText(entry.optString("title"));
            activity.dateView.setText(entry.optString("workhours"));
            activity.quantityView.setText(entry.optString("unitarea"));
            activity.priceView.setText(entry.optString("unitprice"));
            activity.contentView.setText(entry.optString("text"));
            // Cleared for each element so that an earlier element's photos do not pile up with the
            // last one's.
            activity.photoUrls.clear();
            JSONArray images = entry.optJSONArray("images");
            // The null check sits in the loop condition, so an entry without an "images" array
            // simply leaves the list empty.
            for (int j = 0; images != null && j < images.length(); j++) {
                activity.photoUrls.add(images.getString(j));
            }
        }
        // The photo row shows only when the entry has photos.
        activity.photoLayout.setVisibility(activity.photoUrls.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter gets the same list object the activity keeps, after photoLayout has been
        // shown or hidden to match it.
        activity.photoAdapter.setPaths(activity.photoUrls);
        // Cleared only after a response that carries "list" has been applied.
        activity.loadPending = false;
    }
}
