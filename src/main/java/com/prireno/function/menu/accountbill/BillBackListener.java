/*
 * Finishes the bill screen when the title bar's back action calls onFinished.
 */
package com.prireno.function.menu.accountbill;

import com.prireno.common.OnFinishListener;

/**
 * 后退事件
 */
class BillBackListener implements OnFinishListener
{
	final BillAct activity;
	BillBackListener(BillAct act)
	{
		activity = act;
	}
	@Override
	public void onFinished()
	{
		activity.finish();
	}
}
