/*
 * Closes the detail bill screen by calling finish on the held activity when onFinished fires.
 */
package com.prireno.function.menu.accountbill;

import com.prireno.common.OnFinishListener;

class BillDetailBackListener implements OnFinishListener
{
	final BillDetailAct activity;
	BillDetailBackListener(BillDetailAct act)
	{
		activity = act;
	}
	@Override
	public void onFinished()
	{
		activity.finish();
	}
}
