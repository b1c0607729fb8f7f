package com.prireno.common;

import android.content.Context;

import com.quasavex.prefs.PreferenceStore;
import com.prireno.common.model.entity.ProjectImage;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PushMessageHandler extends LoadingResponseHandler {
	private final Context context3;

	PushMessageHandler(Context context2, Context context3) {
		super(context2);
		this.context3 = context3;
	}

	@Override
	public void handleFailure(int failureType, String message,
			JSONObject jsonObject) {
		super.handleFailure(failureType, message, jsonObject);
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		ProjectImage image = new ProjectImage();
		image.parseFromJson(response);
		if (image.imageType.intValue() == 1) {
			AppUtils.getApp().getUserInfo().setHeadPortrait(image.imagePath);
			new PreferenceStore(context3, "").put(
					AppUtils.getApp().getUserInfo().cellPhone, (Object) image.imagePath);

		}
		if (image.imageType.intValue() == 2) {
			AppUtils.getApp().getUserInfo().setBusLicense(image.imagePath);
		}
		if (image.imageType.intValue() == 3) {
			AppUtils.getApp().getUserInfo().setLePerIdCard(image.imagePath);
		}
		if (image.imageType.intValue() == 4) {
			AppUtils.getApp().getUserInfo().setProContract(image.imagePath);
		}
		if (image.imageType.intValue() == 5) {
			AppUtils.getApp().getUserInfo().setQualification(image.imagePath);
		}
		if (image.imageType.intValue() == 6) {
			AppUtils.getApp().getUserInfo().setProQualification(image.imagePath);
		}
	}
}
