/*
 * Handles a successful feedback submission by showing a thank-you toast and then finishing the
 * feedback screen, so the user leaves only after the server accepts it.
 */
package com.prireno.function.menu.setting;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class AdviceCallback extends LoadingResponseHandler {
    final FeedbackAct activity;

    AdviceCallback(FeedbackAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        showToast("提交成功,感谢您的反馈！");
        activity.finish();
    }
}
