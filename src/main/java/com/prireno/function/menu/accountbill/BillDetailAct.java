/*
 * Shows the detail bill screen: onInitData finds its title bar, sets the title text, hides the
 * trailing icon and attaches a back listener that finishes this screen.
 */
package com.prireno.function.menu.accountbill;

import android.os.Bundle;
import android.view.View;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.SWTitleBar;

/**
 * 详细账单界面
 */
public class BillDetailAct extends KActivity
{

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_accountbill_detail;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState)
	{
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.topBar);
		titleBar.setCenterTitle(resources.getString(R.string.accountbill_detail));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new BillDetailBackListener(BillDetailAct.this));
	}

}
