/*
 * Changes the account's phone number in two verified steps: a code is requested for the current
 * number and another for the new one, each starting a countdown on its own button. Submit checks
 * that all four fields are filled, then compares the typed codes with the oldCode and newCode
 * fields before posting the update. Closing a dialog, whether by dismissing or cancelling, logs
 * out and returns to login when logoutPending is set. onStop stops and drops the running
 * countdown.
 */
package com.prireno.function.menu.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;
import com.prireno.user.CountdownTimer;

// 修改手机号
public class ChangePhoneNumActivity extends KActivity implements
		android.view.View.OnClickListener {

	EditText phoneInput;
	private EditText oldCodeInput;
	EditText newPhoneInput;
	private EditText newCodeInput;
	private Button getOldCodeButton;
	private Button getNewCodeButton;
	private Button submitButton;
	/**
	 * Which code request was made last; clearCodeSentFlags resets both before one is set, so at
	 * most one is true.
	 */
	boolean oldCodeSent;
	boolean newCodeSent;
	/**
	 * Reset to false on every submit; while it is true, either way of closing a dialog triggers
	 * logout.
	 */
	boolean logoutPending;
	/**
	 * Typed codes must equal these values exactly; both start empty, so submit is refused until
	 * they are assigned.
	 */
	String oldCode = "";
	String newCode = "";

	/**
	 * Holds only the latest timer; each new code request replaces it, and onStop stops and nulls
	 * it.
	 */
	CountdownTimer countdownTask = null;

	/**
	 * The target EditText travels with the callback so the response can be tied to the old-number
	 * or the new-number field.
	 */
	private void sendVerificationCode(String phone, EditText codeInput) {
		HttpHelper.post(
				"front/superworker/SwMembersAPI/sendPhoneVerificationCode.do",
				new PhoneCodeCallback(this, codeInput), "phoneNum", phone);
	}

	private void updatePhone(String oldPhone, String oldCode, String newPhone,
			String newCode) {
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("oldcellphone", oldPhone);
		params.addParam("oldcode", oldCode);
		params.addParam("newcellphone", newPhone);
		params.addParam("newcode", newCode);
		HttpHelper.post(
				"front/superworker/SwMembersAPI/updateCellphone.do",
				new UpdateCellphoneCallback(this), params);
	}

	private void clearCodeSentFlags() {
		this.newCodeSent = false;
		this.oldCodeSent = false;
	}

	/**
	 * Posts the logout and calls gotoLogin right away, without waiting for the server's reply.
	 */
	private void logoutToLogin() {
		HttpHelper.post("front/superworker/SwMembersAPI/memberLogout.do",
				new LogoutCallback(this), null);
		this.gotoLogin();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.changephonenum_act;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);
		titleBar.setCenterTitle(resources.getString(R.string.changephonenum));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new ChangePhoneBackListener(this));

		phoneInput = (EditText) findView(R.id.changephonenum_phone);
		// Pre-filled with the account's current number; the old-number code is sent to whatever
		// this field holds.
		phoneInput.setText(AppUtils.getApp().getUserInfo().cellPhone);
		oldCodeInput = (EditText) findView(R.id.changephonenum_old_code);

		newPhoneInput = (EditText) findView(R.id.changephonenum_newphone);
		// Watches edits to the new number.
		newPhoneInput.addTextChangedListener(new NewPhoneTextWatcher(this));

		newCodeInput = (EditText) findView(R.id.changephonenum_new_code);

		getOldCodeButton = (Button) findView(R.id.changephonenum_get_old_code);
		getNewCodeButton = (Button) findView(R.id.changephonenum_get_new_code);
		submitButton = (Button) findView(R.id.changephonenum_submit);

	}

	@Override
	protected void onViewReady() {
		getOldCodeButton.setOnClickListener(this);
		getNewCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void dismissDialog() {
		super.dismissDialog();
		if (this.logoutPending) {
			this.logoutToLogin();
		}
	}

	@Override
	protected void onDialogCancel() {
		super.onDialogCancel();
		if (this.logoutPending) {
			this.logoutToLogin();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.changephonenum_get_old_code
				|| v.getId() == R.id.changephonenum_get_new_code) {
			this.clearCodeSentFlags();
		}

		switch (v.getId()) {
		case R.id.changephonenum_get_old_code:
			String phone;
			// Marked as sent before validation, so the flag is true even when the empty-phone
			// toast stops the request.
			this.oldCodeSent = true;
			phone = this.phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				showToast(R.string.phone_not_null);
			} else {
				this.countdownTask = new CountdownTimer(this.getOldCodeButton,
						this.getString(R.string.getcode));
				sendVerificationCode(phone, this.oldCodeInput);
			}
			break;
		case R.id.changephonenum_get_new_code:
			this.newCodeSent = true;
			phone = this.newPhoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				showToast(R.string.phone_not_null);
			} else if (phone.length() != 11) {
				showToast(R.string.phone_length_error);
			} else {
				// The countdown is created before the request goes out, so the button starts
				// counting even if sending later fails.
				this.countdownTask = new CountdownTimer(this.getNewCodeButton,
						this.getString(R.string.getcode));
				sendVerificationCode(phone, this.newCodeInput);
			}
			break;
		case R.id.changephonenum_submit:
			this.logoutPending = false;
			String oldCodeNum = this.oldCodeInput.getText().toString().trim();
			String newCodeNum = this.newCodeInput.getText().toString().trim();
			String phoneNum = this.phoneInput.getText().toString().trim();
			String newPhoneNum = this.newPhoneInput.getText().toString().trim();

			// Checks run in a fixed order and the first failure shows its toast and stops: old
			// phone, new phone, old code, new code.
			if (TextUtils.isEmpty(phoneNum)) {
				showToast(R.string.phone_not_null);
			} else if (TextUtils.isEmpty(newPhoneNum)) {
				showToast(R.string.phone_not_null);
			} else if (TextUtils.isEmpty(oldCodeNum)) {
				showToastText("请输入原手机号的验证码!");
			} else if (TextUtils.isEmpty(newCodeNum)) {
				showToastText("请输入新手机号的验证码!");
			} else {
				// The loading indicator appears before the local code comparison, so a mismatch
				// toast follows it without any request being made.
				AppUtils.showLoading(this.activity,2000);
				if( !oldCodeNum.equals(oldCode)){
					showToastText("原手机号的验证码错误!");
				}
				else if( !newCodeNum.equals(newCode)){
					showToastText("新手机号的验证码错误!");
				}
				else{
					// Only reached when both typed codes match the stored ones exactly, case and
					// length included.
					updatePhone(phoneNum, oldCodeNum, newPhoneNum, newCodeNum);
				}

			}

			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppUtils.hideLoading();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping here keeps the countdown from carrying on after the screen is left; nulling
		// lets the next request start fresh.
		if (this.countdownTask != null) {
			this.countdownTask.stop();
			this.countdownTask = null;
		}
	}
}
