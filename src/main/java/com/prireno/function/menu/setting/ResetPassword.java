/*
 * Resets the login password with an SMS code sent to the account's phone, which is pre-filled and
 * cannot be edited. A get-code tap starts a CountdownTask on the button and requests the code.
 * Submit checks the fields locally, then posts phone, password and code. The activity also acts as
 * the OnFinishListener the callback can use to close the screen.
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
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;
import com.prireno.user.CountdownTask;

// 重置密码
public class ResetPassword extends KActivity implements View.OnClickListener,
		OnFinishListener {

	private EditText phoneText;
	private EditText newPwdInput;
	EditText codeInput;
	private EditText confirmPwdInput;
	private Button sendCodeButton;
	private Button confirmButton;
	/**
	 * The typed code must equal this exactly; it starts empty, so submit is refused until it is
	 * assigned.
	 */
	String sentCode = "";
	CountdownTask codeTask = null;

	private void resetPassword(String phone, String pwd, String code) {
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("cellphone", phone);
		params.addParam("password", pwd);
		params.addParam("code", code);
		HttpHelper.post(
				"front/superworker/SwMembersAPI/alterMemberPassword.do",
				new AlterPasswordCallback(this, this), params);
	}

	private void sendCode(String cellPhone) {
		HttpHelper.post(
				"front/superworker/SwMembersAPI/sendPhoneVerificationCode.do",
				new ResetPwdCodeCallback(this), "phoneNum", cellPhone);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.resetpassword_act;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);
		titleBar.setCenterTitle(resources.getString(R.string.resetpwd));

		this.phoneText = (EditText) this.findViewById(R.id.resetpwd_phone);
		this.phoneText.setText(AppUtils.getApp().getUserInfo().cellPhone);
		// Not clickable or focusable, so the reset always targets the account's stored number.
		this.phoneText.setClickable(false);
		this.phoneText.setFocusable(false);

		this.codeInput = (EditText) this.findViewById(R.id.resetpwd_code);
		this.newPwdInput = (EditText) this.findViewById(R.id.resetpwd_newpwd);
		this.confirmPwdInput = (EditText) this
				.findViewById(R.id.resetpwd_cofirm_pwd);
		this.sendCodeButton = (Button) this.findViewById(R.id.resetpwd_get_code);
		this.confirmButton = (Button) this.findViewById(R.id.resetpwd_submit);
	}

	@Override
	protected void onViewReady() {
		sendCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onFinished() {
		ResetPassword.this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resetpwd_get_code:
			String cellPhone = this.phoneText.getText().toString().trim();
			// execute() returns the task itself, which is cast back and kept so onStop can reset
			// it.
			this.codeTask = (CountdownTask) new CountdownTask(
					this.sendCodeButton, this.getString(R.string.getcode)).execute();
			sendCode(cellPhone);
			break;
		case R.id.resetpwd_submit:
			String phone = this.phoneText.getText().toString().trim();
			String newPwd = this.newPwdInput.getText().toString().trim();
			String confirmPwd = this.confirmPwdInput.getText().toString().trim();
			String code = this.codeInput.getText().toString().trim();
			// The first failing rule wins, in this order: password empty, shorter than 6 ("abc12"
			// fails), code empty, code differs from sentCode, confirmation differs.
			if (TextUtils.isEmpty(newPwd)) {
				showToast(R.string.input_password);
			} else if (newPwd.length() < 6) {
				showToast(R.string.set_new_password);
			} else if (TextUtils.isEmpty(code)) {
				showToast(R.string.phone_code_not_null);
			} else if (!code.equals(this.sentCode)) {
				showToast(R.string.phone_code_not_true);
			} else if (!newPwd.equals(confirmPwd)) {
				showToast(R.string.password_inconformity);
			} else {
				// The loading indicator appears only when all checks pass, right before the
				// request.
				AppUtils.showLoading(this, 2000);
				this.resetPassword(phone, newPwd, code);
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
		// Resets the countdown when the screen stops; the task is kept, not cleared, so a later
		// stop resets it again.
		if (codeTask != null) {
			codeTask.reset();
		}
	}
}
