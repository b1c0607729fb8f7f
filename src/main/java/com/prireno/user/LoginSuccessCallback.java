/*
 * Finishes a successful login. Push is resumed if it had been stopped, and its notifications are
 * cleared. Each user record in the reply then updates the app's shared UserInfo, registers the
 * user id as a push alias and refreshes the saved-account cache. Finally the login screen is
 * replaced by the main screen for the user's type. On failure, the loading indicator is also
 * hidden, on top of the base class's error handling.
 */
package com.prireno.user;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.UserInfo;
import com.prireno.function.buildingcompany.BuildingMainActivity;
import com.prireno.function.foreman.ForemanMainActivity;
import com.prireno.function.labourservicecompany.LabourServirceMainActivity;
import com.prireno.function.teamleader.TeamLeaderMainActivity;
import com.prireno.function.worker.WorkerMainActivity;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessCallback extends LoadingResponseHandler {
    final ActivityLogin login;

    LoginSuccessCallback(ActivityLogin login, Context context) {
        super(context);
        this.login = login;
    }

    @Override
    public void showErrorMessage(int code, String message) {
        super.showErrorMessage(code, message);
        AppUtils.hideLoading();
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (JPushInterface.isPushStopped(AppUtils.getApp())) {
            JPushInterface.resumePush(AppUtils.getApp());
        }

        JPushInterface.clearAllNotifications(AppUtils.getApp());
        // Throws JSONException if the reply has no "list" array, and in that case no screen is
        // opened.
        JSONArray list = response.getJSONArray("list");

        for (int i = 0; i < list.length(); ++i) {
            JSONObject item = list.getJSONObject(i);
            if (item != null) {
                // Every item updates the same UserInfo object, so when there are several items,
                // the later ones win.
                UserInfo userInfo = AppUtils.getApp().getUserInfo();
                userInfo.updateFromJson(item);
                // Message code 4112 carries the user id, as a string, to the app's alias handler.
                AppUtils.getApp().aliasHandler.sendMessage(AppUtils.getApp().aliasHandler.obtainMessage(4112, userInfo.userId.toString()));
                // The cached entry for this phone number is removed and then added again with the
                // current head portrait.
                if (this.login.accountCache.contains(userInfo.cellPhone)) {
                    this.login.accountCache.remove(userInfo.cellPhone);
                }

                this.login.accountCache.put(userInfo.cellPhone, userInfo.headPortrait);
            }
        }

        // open the main screen that matches the user's role
        if (AppUtils.getApp().getUserType().equals("FOREMAN")) {
            AppUtils.startActivityAndFinish(this.login, ForemanMainActivity.class);
        } else if (AppUtils.getApp().getUserType().equals("SUBCONTRACTCOM")) {
            AppUtils.startActivityAndFinish(this.login, TeamLeaderMainActivity.class);
        } else if (AppUtils.getApp().getUserType().equals("SERVICECOM")) {
            AppUtils.startActivityAndFinish(this.login, LabourServirceMainActivity.class);
        } else if (!AppUtils.getApp().getUserType().equals("ARCHITECTURECOM") && !AppUtils.getApp().getUserType().equals("ARCHITECTURECOMCEO")) {
            AppUtils.startActivityAndFinish(this.login, WorkerMainActivity.class);
        } else {
            AppUtils.startActivityAndFinish(this.login, BuildingMainActivity.class);
        }

    }
}
