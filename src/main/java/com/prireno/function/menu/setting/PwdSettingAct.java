/*
 * A menu that routes three rows to the withdrawal-password, login-password reset and
 * gesture-password screens. The withdrawal row shows the "change" label once the account has a
 * withdrawal password.
 */
package com.prireno.function.menu.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;

// 密码设置
public class PwdSettingAct extends KActivity implements View.OnClickListener {

	private LinearLayout withdrawLayout;
	private LinearLayout resetPwdLayout;
	private LinearLayout gestureLayout;
	private TextView withdrawText;

	@Override
	protected int getLayoutId() {
		return R.layout.pwdsetting_act;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);
		titleBar.setCenterTitle(resources.getString(R.string.pwdset));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new PwdSettingBackListener(this));

		withdrawLayout = (LinearLayout) this.findView(R.id.pwdset_withdraw);
		resetPwdLayout = (LinearLayout) this.findView(R.id.pwdset_resetpwd);
		withdrawText = (TextView) this.findView(R.id.withdrawtext);
		gestureLayout = (LinearLayout) this.findView(R.id.pwdset_gesture);

		// isWithdrawPassword is 1 when a withdrawal password exists, so the row reads "change"
		// instead of the layout's default text.
		if (AppUtils.getApp().getUserInfo().isWithdrawPassword.intValue() == 1) {
			this.withdrawText.setText(resources
					.getString(R.string.changewithdraw));
		}

	}

	@Override
	protected void onViewReady() {
		withdrawLayout.setOnClickListener(this);
		resetPwdLayout.setOnClickListener(this);
		gestureLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pwdset_withdraw:
			this.openActivity(SetWithdrawDepositActivity.class);
			break;
		case R.id.pwdset_resetpwd:
			this.openActivity(ResetPassword.class);
			break;
		case R.id.pwdset_gesture:
			this.openActivity(GesturePwdAct.class);
			break;
		}
	}
}
