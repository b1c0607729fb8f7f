/*
 * Saves the result of a successful personal-info update into the user info of its PersonInfoAct,
 * then shows a success toast and closes that screen. The text values are captured when the request
 * is built. Gender and the two selection codes are read from the activity only when the response
 * arrives.
 */
package com.prireno.function.menu.personinfo;

import android.content.Context;

import com.prireno.R;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONObject;

/**
 * Response handler for saving a member's personal info; on success the
 * new values are copied into the local user info and the screen is closed.
 */
class PersonInfoSaveCallback extends ApiResponseHandler {
    /**
     * Activity whose user info, toast and finish are used once the server reports success.
     */
    final PersonInfoAct activity;
    private final String name;
    private final String mobile;
    private final String email;
    private final String company;
    private final String position;
    private final String department;
    private final String provinceName;
    private final String cityName;

    PersonInfoSaveCallback(
            PersonInfoAct act,
            Context context,
            String name,
            String mobile,
            String email,
            String company,
            String position,
            String department,
            String provinceName,
            String cityName) {
        super(context);
        this.activity = act;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.company = company;
        this.position = position;
        this.department = department;
        this.provinceName = provinceName;
        this.cityName = cityName;
    }

    /**
     * Text values go to their setters in constructor order. setWorkType and setProfession each
     * pair a captured name with the code the activity holds at response time, so a pick changed
     * while the request is in flight is the code that gets stored.
     */
    @Override
    public void onSuccess(JSONObject response) {
        activity.showToastText(activity.resources.getString(R.string.modify_success));
        activity.userInfo.setRealName(name);
        activity.userInfo.setCellPhone(mobile);
        activity.userInfo.setSex(Integer.valueOf(activity.gender));
        activity.userInfo.setIdCardNumber(email);
        activity.userInfo.setExperience(company);
        activity.userInfo.setDirectlyForeman(position);
        activity.userInfo.setForemanCellPhone(department);
        activity.userInfo.setWorkType(provinceName, activity.selectedWorkTypeCode);
        activity.userInfo.setProfession(cityName, activity.professionCode);
        activity.finish();
    }
}
