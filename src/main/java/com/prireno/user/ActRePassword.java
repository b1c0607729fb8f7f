/*
 * Runs the forgotten-password screen, where the user asks for an SMS code for an 11-digit phone
 * number and then sends a new password with that code. The send button starts a CountdownTask on
 * itself and posts to the send-code endpoint. RePasswordCodeCallback stores the returned code in
 * verificationCode, and it resets the countdown on a server error. The save button checks the
 * fields on the device, including that the typed code equals verificationCode. Only then does it
 * post the reset request, and ResetPasswordCallback hides the loading indicator and closes the
 * screen on success.
 */
package com.prireno.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

public class ActRePassword extends Activity implements OnClickListener,
        OnFinishListener {
    private EditText phoneEdit, passwordEdit, confirmPasswordEdit;
    /**
     * Package-visible so RePasswordCodeCallback can write the received code into it while logging
     * is enabled.
     */
    EditText codeEdit;
    private Button sendCodeButton, saveButton;
    /**
     * Holds the code from the last successful send-code reply. It starts empty, and save compares
     * the typed code against it.
     */
    String verificationCode = "";
    /**
     * Stays null until the first valid send. RePasswordCodeCallback and onStop both reset it when
     * it is set.
     */
    CountdownTask countdownTask = null;

    /**
     * Sends the number as the single "phoneNum" field. The reply goes to a RePasswordCodeCallback
     * bound to this activity, which writes verificationCode and countdownTask back here.
     */
    private void requestVerificationCode(final String phone) {
        HttpHelper.post(
                "front/superworker/SwMembersAPI/sendPhoneVerificationCode.do",
                new RePasswordCodeCallback(this), "phoneNum", phone);
    }

    /**
     * By the time this runs, code has already matched verificationCode, so the server gets the
     * same code it issued.
     */
    private void resetPassword(String cellphone, String password, String code) {
        ApiRequestParams reqparams = new ApiRequestParams();
        reqparams.addParam("cellphone", cellphone);
        reqparams.addParam("password", password);
        reqparams.addParam("code", code);
        HttpHelper.post(
                "front/superworker/SwMembersAPI/alterMemberPassword.do",
                new ResetPasswordCallback(this, this), reqparams);
    }

    protected void initViews() {
        SWTitleBar titlebar = (SWTitleBar) findViewById(R.id.title_bar);
        titlebar.setCenterTitle(R.string.title_forgot_password);
        this.phoneEdit = (EditText) findViewById(R.id.editPhone);
        this.codeEdit = (EditText) findViewById(R.id.editCode);
        this.passwordEdit = (EditText) findViewById(R.id.editPwd);
        this.confirmPasswordEdit = (EditText) findViewById(R.id.editPwdRe);
        this.sendCodeButton = (Button) findViewById(R.id.btnSendCode);
        this.saveButton = (Button) findViewById(R.id.btnSave);
        bindListeners();
    }

    protected void bindListeners() {
        this.phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        this.sendCodeButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
    }

    @Override
    public void onFinished() {
        finish();
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.btnSendCode:
                // The number is trimmed before the checks, so surrounding spaces don't count
                // toward the 11 characters, and a 10-character entry gets the length tip.
                String phone = this.phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    AppUtils.getApp().showToast(R.string.tip_input_phone);
                } else if (phone.length() != 11) {
                    AppUtils.getApp().showToast(R.string.tip_phone_length);
                } else {
                    // The countdown starts before the request leaves, so the button is taken at
                    // once. If the server reports an error, the callback resets it.
                    this.countdownTask = (CountdownTask) new CountdownTask(this.sendCodeButton,
                            getString(R.string.text_verification_code))
                            .execute();
                    requestVerificationCode(phone);
                }
                break;
            case R.id.btnSave:
                String cellphone = this.phoneEdit.getText().toString().trim();
                String password = this.passwordEdit.getText().toString().trim();
                String confirmPassword = this.confirmPasswordEdit.getText().toString().trim();
                String userCode = this.codeEdit.getText().toString().trim();
                // Checks stop at the first failure, with one toast each. An empty code is rejected
                // before the comparison, and verificationCode starts empty, so any typed code
                // fails until a send has succeeded.
                if (TextUtils.isEmpty(cellphone)) {
                    AppUtils.getApp().showToast(R.string.tip_input_phone);
                } else if (TextUtils.isEmpty(password)) {
                    AppUtils.getApp().showToast(R.string.tip_input_pwd);
                } else if (password.length() < 6) {
                    AppUtils.getApp().showToast(R.string.tip_pwd_length);
                } else if (TextUtils.isEmpty(userCode)) {
                    AppUtils.getApp().showToast(R.string.tip_input_verification);
                } else if (!userCode.equals(this.verificationCode)) {
                    AppUtils.getApp().showToast(R.string.tip_verification_error);
                } else if (!password.equals(confirmPassword)) {
                    AppUtils.getApp().showToast(R.string.tip_pwd_inconsistency);
                } else {
                    // The indicator shown here is hidden by ResetPasswordCallback on success, or
                    // by onDestroy if the screen closes first.
                    AppUtils.showLoading(this, 2000);
                    resetPassword(cellphone, password, userCode);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_password);
        initViews();
        bindListeners();
        AppUtils.getApp().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any indicator left from a save in progress so it does not outlive the screen.
        AppUtils.hideLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers leaving the screen before any valid send has created a countdown.
        if (this.countdownTask != null) {
            this.countdownTask.reset();
        }
    }
}
