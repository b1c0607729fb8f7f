/*
 * Builds the system settings screen: a title bar with the settings title and its trailing icon
 * hidden, and five rows that open password settings, phone change, help, feedback or about-us. The
 * activity is its own click and finish listener, so onClick dispatches on the view id and
 * onFinished just closes the screen.
 */
package com.prireno.function.menu.setting;

import android.os.Bundle;
import android.view.View;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.MessageItem;

// 系统设置
public class SysSettingAct extends KActivity implements View.OnClickListener, OnFinishListener {

	@Override
	protected int getLayoutId() {
		return R.layout.syssetting_act;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);
		titleBar.setCenterTitle(resources.getString(R.string.syssetting));
		// GONE rather than INVISIBLE, so the icon takes no space in the title bar.
		titleBar.setTrailingIconVisibility(View.GONE);
	}

	@Override
	protected void onViewReady() {
		findViewById(R.id.syssetting_pwdset).setOnClickListener(this);
		findViewById(R.id.syssetting_changephonenum).setOnClickListener(this);
		findViewById(R.id.syssetting_help).setOnClickListener(this);
		findViewById(R.id.syssetting_feedback).setOnClickListener(this);
		findViewById(R.id.syssetting_aboutus).setOnClickListener(this);
	}

	@Override
	public void onFinished() {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Ids with no case, such as a click routed from elsewhere, fall through and do nothing.
		switch (v.getId()) {
		case R.id.syssetting_pwdset:
			openActivity(PwdSettingAct.class);
			break;
		case R.id.syssetting_changephonenum:
			openActivity(ChangePhoneNumActivity.class);
			break;
		case R.id.syssetting_help:
			// the help article read by HelpParticularsActivity: its id and title
			MessageItem help = new MessageItem();
			help.id = 1;
			help.title = resources.getString(R.string.help);
			// Sent as a Serializable extra under the key message; the help screen must read that
			// same key to get the id and title.
			openActivityWithSerializable(HelpParticularsActivity.class, help, "message");
			break;
		case R.id.syssetting_feedback:
			openActivity(FeedbackAct.class);
			break;
		case R.id.syssetting_aboutus:
			openActivity(AboutUsActivity.class);
			break;
		}
	}
}
