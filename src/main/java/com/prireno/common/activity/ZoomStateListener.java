/*
 * Transform listener set after a tap on the zoom view. On state 2 it finishes the activity, which
 * it reaches through its ZoomClickListener.
 */
package com.prireno.common.activity;

import com.prireno.common.view.component.zoomimage.TransformListener;

class ZoomStateListener implements TransformListener {
	final ZoomClickListener parent;

	ZoomStateListener(ZoomClickListener zcl) {
		this.parent = zcl;
	}

	@Override
	public void onTransformComplete(int state) {
		// 退出动画结束后关闭页面
		if (state == 2) {
			parent.activity.finish();
		}
	}
}
