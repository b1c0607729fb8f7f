/*
 * Animates this view between the on-screen rectangle of a source image, given through
 * setOriginalInfo, and its own full size, using a scale and translation computed from both.
 * transformIn first jumps to the source rectangle and then animates back to identity. transformOut
 * animates toward the source rectangle, or fades out in place when either size is unknown. Each
 * animation reports its state constant to the TransformListener when it ends.
 */
package com.prireno.common.view.component.zoomimage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.widget.ImageView;

/**
 * 从原图位置放大到全屏（transformIn），或从全屏缩回原图位置（transformOut）的图片
 */
public class SmoothImageView extends ImageView {

	public static final int STATE_TRANSFORM_IN = 1;
	public static final int STATE_TRANSFORM_OUT = 2;
	private static final long DURATION = 300;

	private int originalWidth;
	private int originalHeight;
	private int originalLocationX;
	private int originalLocationY;
	private TransformListener transformListener;

	public SmoothImageView(Context context) {
		super(context);
	}

	/** 原图在屏幕上的宽高和位置 */
	public void setOriginalInfo(int width, int height, int locationX, int locationY) {
		originalWidth = width;
		originalHeight = height;
		originalLocationX = locationX;
		originalLocationY = locationY;
	}

	public void setOnTransformListener(TransformListener listener) {
		transformListener = listener;
	}

	public void transformIn() {
		// Posted to the view's queue so the size check runs later rather than at once; while the
		// size is still 0, the view only animates to identity.
		post(new Runnable() {
			@Override
			public void run() {
				if (hasOriginal()) {
					toOriginal();
				}
				animate().scaleX(1).scaleY(1).translationX(0).translationY(0).alpha(1)
						.setDuration(DURATION).setListener(new EndListener(STATE_TRANSFORM_IN));
			}
		});
	}

	public void transformOut() {
		// Without original info the scale stays at 1 and alpha goes to 0, so the image fades where
		// it is.
		float[] target = hasOriginal() ? originalTransform() : new float[] { 1, 1, 0, 0 };
		animate().scaleX(target[0]).scaleY(target[1]).translationX(target[2]).translationY(target[3])
				.alpha(hasOriginal() ? 1 : 0).setDuration(DURATION)
				.setListener(new EndListener(STATE_TRANSFORM_OUT));
	}

	private boolean hasOriginal() {
		// Needs both the source size and this view's size; otherwise the ratios below would be 0
		// or would divide by 0.
		return originalWidth > 0 && originalHeight > 0 && getWidth() > 0 && getHeight() > 0;
	}

	/** 缩放与平移，使全屏的本视图正好盖住原图 */
	private float[] originalTransform() {
		int[] location = new int[2];
		getLocationOnScreen(location);
		// Source 200x100 at (100,300) and this view 1000x2000 at (0,0) give scales 0.2 and 0.05
		// and translations 200 - 500 = -300 and 350 - 1000 = -650, which moves this view's centre
		// onto the source's centre.
		return new float[] { (float) originalWidth / getWidth(), (float) originalHeight / getHeight(),
				originalLocationX + originalWidth / 2f - (location[0] + getWidth() / 2f),
				originalLocationY + originalHeight / 2f - (location[1] + getHeight() / 2f) };
	}

	private void toOriginal() {
		float[] t = originalTransform();
		setScaleX(t[0]);
		setScaleY(t[1]);
		setTranslationX(t[2]);
		setTranslationY(t[3]);
	}

	private class EndListener extends AnimatorListenerAdapter {
		private final int state;

		EndListener(int state) {
			this.state = state;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			if (transformListener != null)
				transformListener.onTransformComplete(state);
		}
	}
}
