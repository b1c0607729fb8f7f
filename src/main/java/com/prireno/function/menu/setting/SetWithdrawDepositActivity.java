/*
 * Sets or changes the 6-digit withdrawal password after SMS verification. The title depends on
 * whether a withdrawal password already exists. Both password fields are masked and capped at 6
 * characters. A get-code tap starts a CountdownTask and requests a code for the shown phone.
 * Submit checks the fields and the code against sentCode before posting the password.
 */
package com.prireno.function.menu.setting;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;
import com.prireno.user.CountdownTask;

// 设置提现密码
public class SetWithdrawDepositActivity extends KActivity implements
		View.OnClickListener {
	private EditText phoneText;
	EditText codeInput;
	private EditText pwdInput;
	private EditText confirmPwdInput;
	private Button sendCodeButton;
	private Button confirmButton;
	/**
	 * Submit requires the typed code to equal this exactly; it starts empty.
	 */
	String sentCode = "";
	CountdownTask codeTask = null;

	private void sendCode(String phone) {
		HttpHelper.post(
				"front/superworker/SwMembersAPI/sendPhoneVerificationCode.do",
				new WithdrawCodeCallback(this), "phoneNum", phone);
	}

	private void setWithdrawPassword(String pwd) {
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("password", pwd);
		// The code is read again from the field here instead of being passed in, so it is the
		// trimmed text of the moment of sending.
		params.addParam("code", this.codeInput.getText().toString().trim());
		HttpHelper.post("front/superworker/SwMembersAPI/setwithdrawcashpw.do",
				new WithdrawPasswordCallback(this, this), params);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.setwithdrawdeposit_act;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);

		// 0 means no withdrawal password yet and shows the "set" title; any other value shows
		// "change".
		if (AppUtils.getApp().getUserInfo().isWithdrawPassword.intValue() == 0) {
			titleBar.setCenterTitle(resources
					.getString(R.string.setwithdraw_pwd));
		} else {
			titleBar.setCenterTitle(resources
					.getString(R.string.changewithdraw));
		}

		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new WithdrawBackListener(this));

		this.phoneText = (EditText) findView(R.id.resetpwd_phone);
		// Pre-filled with the account's number but left editable, which is why submit checks it
		// again.
		this.phoneText.setText(AppUtils.getApp().getUserInfo().cellPhone);

		this.codeInput = (EditText) this
				.findView(R.id.setwithdraw_pwd_code);
		this.pwdInput = (EditText) this
				.findView(R.id.setwithdraw_pwd_newpwd);
		pwdInput.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		// The filter caps input at 6 characters; the submit check then also rules out shorter
		// entries, so exactly 6 are needed.
		pwdInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		this.confirmPwdInput = (EditText) this
				.findView(R.id.setwithdraw_pwd_cofirm_pwd);
		confirmPwdInput.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		confirmPwdInput
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						6) });

		this.sendCodeButton = (Button) findView(R.id.setwithdraw_pwd_get_code);
		this.confirmButton = (Button) findView(R.id.setwithdraw_pwd_submit);
	}

	@Override
	protected void onViewReady() {
		sendCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.setwithdraw_pwd_get_code:
			String phone = this.phoneText.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				showToast(R.string.phone_not_null);
			} else {
				// The countdown starts only after the phone passes the empty check, at the same
				// moment the request goes out.
				this.codeTask = (CountdownTask) new CountdownTask(
						this.sendCodeButton, this.getString(R.string.getcode))
						.execute();
				sendCode(phone);
			}
			break;
		case R.id.setwithdraw_pwd_submit:
			phone = this.phoneText.getText().toString().trim();
			String code = this.codeInput.getText().toString().trim();
			String newPwd = this.pwdInput.getText().toString().trim();
			String confirmPwd = this.confirmPwdInput.getText().toString()
					.trim();
			// The first failure stops: phone, code, password empty, length not 6 (e.g. "12345"),
			// code differs from sentCode, confirmation differs.
			if (TextUtils.isEmpty(phone)) {
				showToast(R.string.phone_not_null);
			} else if (TextUtils.isEmpty(code)) {
				showToast(R.string.phone_code_not_null);
			} else if (TextUtils.isEmpty(newPwd)) {
				showToast(R.string.input_password);
			} else if (newPwd.length() != 6) {
				showToast(R.string.password_length);
			} else if (!code.equals(this.sentCode)) {
				showToast(R.string.phone_code_not_true);
			} else if (!newPwd.equals(confirmPwd)) {
				showToast(R.string.password_inconformity);
			} else {
				setWithdrawPassword(newPwd);
			}
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Resets the countdown when the screen stops; the reference is kept, so later stops reset
		// it again.
		if (codeTask != null) {
			codeTask.reset();
		}
	}
}
