/*
 * Back listener for the title bar of ProjectNoPassActivity; it closes that activity when the title
 * bar reports it has finished.
 */
package com.prireno.common.activity;

import com.prireno.common.OnFinishListener;

/** 标题栏返回时关闭页面 */
class FinishCallback implements OnFinishListener {
	final ProjectNoPassActivity activity;

	FinishCallback(ProjectNoPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.finish();
	}
}
