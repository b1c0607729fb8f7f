/*
 * Handles the submit response. On success it hides the loading indicator, shows a success toast
 * and finishes the host activity. On error it shows the message in a dialog, or an unknown-error
 * string when the message is empty.
 */
package com.prireno.function.menu.giveout.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class GrantCallback extends LoadingResponseHandler {
    final GiveoutFragment fragment;

    GrantCallback(GiveoutFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void showErrorMessage(int i, String str) {
        // The dialog is given empty strings for both button labels.
        this.fragment.showDialog(TextUtils.isEmpty(str) ? this.fragment.resources.getString(R.string
				.error_toast_unknown) : str, "", "");
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        AppUtils.hideLoading();
        showToast("生活费发放成功！");
        this.fragment.activity.finish();
    }
}
