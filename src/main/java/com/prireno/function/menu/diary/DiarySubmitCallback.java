/*
 * Handles the server reply to a diary submission. When the reply carries other.id, each selected
 * photo path is uploaded against that id. It then shows a success toast and closes the diary
 * screen.
 */
package com.prireno.function.menu.diary;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class DiarySubmitCallback extends LoadingResponseHandler {
    final DiaryAct activity;

    DiarySubmitCallback(DiaryAct act, Context context) {
        super(context);
        activity = act;
    }

    @Override
    public void showErrorMessage(int statusCode, String error_msg) {
        super.showErrorMessage(statusCode, error_msg);
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // Without "other" or its "id", no photos are uploaded, but the screen still reports
        // success and closes.
        if (response.has("other")) {
            JSONObject dataObj = response.getJSONObject("other");
            if (dataObj.has("id")) {
                String id = dataObj.getString("id");
                // Uploads go out in photoPaths order, which is newest first because the paths are
                // added at the head. Each call passes 7 and the new diary id.
                for (int i = 0; i < activity.photoPaths.size(); i++) {
                    AppUtils.uploadUserImage(activity.activity, (String) activity.photoPaths.get(i),
                            7, id);
                }
            }
        }
        showToast("提交成功！");
        activity.finish();
    }
}
