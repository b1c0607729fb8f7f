/*
 * Toggles the gesture password on or off and opens the pattern editor or verifier. A stored
 * signPwd counts as set only if it is non-empty and at least 4 long. onClick picks the screen from
 * the checkbox state after the tap and whether a pattern exists. onResume then syncs the checkbox
 * and the change row with the stored pattern.
 */
package com.prireno.function.menu.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.function.menu.setting.gesture.GestureEditActivity;
import com.prireno.function.menu.setting.gesture.GestureVerifyActivity;

// 手势密码
public class GesturePwdAct extends KActivity implements View.OnClickListener{
	private CheckBox gestureCheck;
	private LinearLayout gestureSwitchLayout;
	/**
	 * Request codes passed as PARAM_INTENT_CODE: 1 goes with turning the pattern off, 2 with
	 * changing it.
	 */
	private int verifyCodeSet = 1;
	private int verifyCodeReset = 2;

	@Override
	protected int getLayoutId() {
		return R.layout.gesturepwd_act;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);
		titleBar.setCenterTitle(resources.getString(R.string.gesturepwd));
		titleBar.setTrailingIconVisibility(View.GONE);

		titleBar.setBackListener(new GesturePwdBackListener(this));

		gestureCheck = (CheckBox) this.findView(R.id.gesturepwd_check);
		gestureSwitchLayout = (LinearLayout) this
				.findView(R.id.gesturepwd_switch_layout);
	}

	@Override
	protected void onViewReady() {
		gestureCheck.setOnClickListener(this);
		gestureSwitchLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesturepwd_check:
			String gesturePwd = AppUtils.getApp().getUserInfo().signPwd;
			// isChecked already reflects the new state: turning on with no valid pattern opens the
			// editor, otherwise the verifier opens with no code.
			if (gestureCheck.isChecked()) {
				// A stored "123" is only 3 long, so it counts as no pattern and the editor opens.
				if (TextUtils.isEmpty(gesturePwd) || gesturePwd.length() < 4) {
					this.openActivity(GestureEditActivity.class);
				} else {
					this.openActivity(GestureVerifyActivity.class);
				}
			} else {
				// Turning off with no valid pattern opens nothing; onResume then leaves the box
				// unchecked.
				if (!TextUtils.isEmpty(gesturePwd) && gesturePwd.length() >= 4) {
					this.openActivityWithIntExtra(GestureVerifyActivity.class,
							verifyCodeSet, "PARAM_INTENT_CODE");
				}
			}
			break;
		case R.id.gesturepwd_switch_layout:
			this.openActivityWithIntExtra(GestureVerifyActivity.class,
					verifyCodeReset, "PARAM_INTENT_CODE");
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String gesturePwd = AppUtils.getApp().getUserInfo().signPwd;
		// Resets the UI from stored data on each resume, so a flow that left the pattern unchanged
		// brings the checkbox back to its old state.
		if (TextUtils.isEmpty(gesturePwd) || gesturePwd.length() < 4) {
			gestureCheck.setChecked(false);
			gestureSwitchLayout.setVisibility(View.GONE);
		} else {
			gestureCheck.setChecked(true);
			gestureSwitchLayout.setVisibility(View.VISIBLE);
		}
	}
}
