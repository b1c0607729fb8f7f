/*
 * Transform listener set by onBackPressed. It finishes the image detail activity once a transform
 * reports state 2 and ignores every other state.
 */
package com.prireno.common.activity;

import com.prireno.common.view.component.zoomimage.TransformListener;

class ZoomFinishListener implements TransformListener {
	final SpaceImageDetailActivity activity;

	ZoomFinishListener(SpaceImageDetailActivity details) {
		this.activity = details;
	}

	@Override
	public void onTransformComplete(int state) {
		// 退出动画结束后关闭页面
		if (state == 2) {
			activity.finish();
		}
	}
}
