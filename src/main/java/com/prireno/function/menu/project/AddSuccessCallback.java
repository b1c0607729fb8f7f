package com.prireno.function.menu.project;

import android.content.Context;

import com.prireno.common.AppUtils;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONObject;

/**
 * After a successful add, hides the loading indicator, shows a toast, then calls
 * loadProjectNames.
 */
class AddSuccessCallback extends ApiResponseHandler {
    private final ProManagerAct activity;

    AddSuccessCallback(ProManagerAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        AppUtils.hideLoading();
        activity.showToastText("成功添加");

        activity.loadProjectNames();
    }
}
