/*
 * Finishes ActivitySelectImage on any touch. It returns false, so the touch is not marked as
 * consumed.
 */
package com.prireno.common.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭图片选择页
 */
class OutsideTouchListener implements View.OnTouchListener {

	final ActivitySelectImage activity;

	OutsideTouchListener(final ActivitySelectImage activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.finish();
		return false;
	}
}
