/*
 * Click listener for the fallback layout of the image detail page; it closes
 * SpaceImageDetailActivity when the back area is tapped.
 */
package com.prireno.common.activity;

import android.view.View;

/** 点击返回区域关闭页面 */
class  FinishClickListener implements View.OnClickListener{
	final SpaceImageDetailActivity activity;

	FinishClickListener(SpaceImageDetailActivity details) {
		this.activity = details;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
