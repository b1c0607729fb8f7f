package com.prireno.common.view.component.zoomimage;

/**
 * SmoothImageView 动画结束回调，state 为 SmoothImageView.STATE_TRANSFORM_IN(1) 或 STATE_TRANSFORM_OUT(2)
 */
public interface TransformListener {
	void onTransformComplete(int state);
}
