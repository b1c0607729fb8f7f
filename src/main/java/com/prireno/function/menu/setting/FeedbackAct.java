/*
 * Collects user feedback text and an optional contact phone, then posts them with the member id.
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

public class FeedbackAct extends KActivity implements View.OnClickListener {
	private EditText contentInput;
	private EditText tellInput;
	private Button submitButton;

	/**
	 * An empty contact field falls back to the account's own cellPhone, so the request always
	 * carries a "tell" value, e.g. "" becomes the stored number.
	 */
	private void submitFeedback(String content, String tell) {
		String phone;
		if (TextUtils.isEmpty(tell)) {
			phone = AppUtils.getApp().getUserInfo().cellPhone;
		} else {
			phone = tell;
		}

		ApiRequestParams params = new ApiRequestParams();
		params.addParam("userid", AppUtils.getApp().getMemberId());
		params.addParam("content", content);
		params.addParam("tell", phone);
		HttpHelper.post("front/superworker/SwAdviceAPI/advice.do",
				new AdviceCallback(this, this), params);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.feedback_act;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);
		titleBar.setCenterTitle(this.resources.getString(R.string.feedback));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new FeedbackBackListener(this));

		this.contentInput = (EditText) findView(R.id.feedback_content);
		this.tellInput = (EditText) findView(R.id.feedback_phone);
		// The submit button uses the resetpwd_submit id, which onClick also switches on.
		this.submitButton = (Button) findView(R.id.resetpwd_submit);
	}

	@Override
	protected void onViewReady() {
		this.submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, before the id is checked.
		String content = contentInput.getText().toString().trim();
		String tell = tellInput.getText().toString().trim();

		switch (v.getId()) {
		case R.id.resetpwd_submit:
			// Content must be non-empty after trimming, so input of only spaces is refused, while
			// the phone field may stay blank.
			if (TextUtils.isEmpty(content)) {
				showToastText("反馈内容不能为空！");
			} else {
				submitFeedback(content, tell);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
