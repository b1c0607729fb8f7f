/*
 * Handles a successful response describing an uploaded image. The JSON is parsed into a
 * ProjectImage, and its path is copied into the field of the app's current user info that matches
 * imageType. Failures go straight to the base handler.
 */
package com.prireno.common;

import android.content.Context;

import com.quasavex.prefs.PreferenceStore;
import com.prireno.common.model.entity.ProjectImage;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PushMessageHandler extends LoadingResponseHandler {
	private final Context activity;

	/**
	 * The first context goes to the base handler. The second is kept for opening the
	 * PreferenceStore in onSuccess.
	 */
	PushMessageHandler(Context context, Context activity) {
		super(context);
		this.activity = activity;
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
		// Type 1 is the head portrait, and its path is also put into a PreferenceStore opened with
		// an empty name, keyed by the user's cellPhone. Types 2 to 6 each set one other user-info
		// field, and any other type changes nothing.
		if (image.imageType.intValue() == 1) {
			AppUtils.getApp().getUserInfo().setHeadPortrait(image.imagePath);
			new PreferenceStore(activity, "").put(
					AppUtils.getApp().getUserInfo().cellPhone, image.imagePath);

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
