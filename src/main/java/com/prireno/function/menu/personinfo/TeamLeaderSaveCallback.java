package com.prireno.function.menu.personinfo;

import android.content.Context;

import com.prireno.R;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONObject;

/**
 * Response handler for saving a team leader's personal info; on success the
 * new values are copied into the local user info and the screen is closed.
 */
class TeamLeaderSaveCallback extends ApiResponseHandler {
    final TeamLeaderPersonInfoAct activity;
    private final String name;
    private final String mobile;
    private final String email;
    private final String position;

    TeamLeaderSaveCallback(
            TeamLeaderPersonInfoAct act,
            Context context,
            String name,
            String mobile,
            String email,
            String position) {
        super(context);
        this.activity = act;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Only the values captured when the request was built are written; gender is read from the
        // activity when the response arrives.
        activity.showToastText(activity.resources.getString(R.string.modify_success));
        activity.userInfo.setRealName(name);
        activity.userInfo.setCellPhone(mobile);
        activity.userInfo.setSex(Integer.valueOf(activity.gender));
        activity.userInfo.setIdCardNumber(email);
        // The position value is stored as the company name, and no other user info fields are touched
        // before the screen closes.
        activity.userInfo.setCompanyName(position);
        activity.finish();
    }
}
