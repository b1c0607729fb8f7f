/*
 * Reports the result of a member-adjust submit through the activity's confirm dialog. A failure
 * shows the server text, or a default string, with empty button labels. A success flags the apply
 * screen for refresh and offers "继续调整" and "返回".
 */
package com.prireno.function.menu.advancepay;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class MemberAdjustSubmitCallback extends LoadingResponseHandler {
    final AdvanceMemberAdjustAct activity;

    MemberAdjustSubmitCallback(AdvanceMemberAdjustAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleFailure(int code, String code2, JSONObject response) {
        String text = activity.resources.getString(R.string.sw_advance_submit_failed);

        // code2 holds the server message here; when it is empty the resource text is shown
        // instead.
        if (!TextUtils.isEmpty(code2)) {
            text = code2;
        }
        activity.showConfirmDialog(text, "", "");
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // The refresh flag is set first, so it is raised even if reading the message throws.
        AdvanceApplyLifeFeeAct.needRefresh = true;
        String text = null;
        if (response.has("resultMsg")) {
            text = response.getString("resultMsg");
        }

        if (text == null) {
            text = "提交成功";
        }
        activity.showConfirmDialog(text, "继续调整", "返回");

    }
}
