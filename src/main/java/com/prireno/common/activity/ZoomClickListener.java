/*
 * Tap handler for the zoom view. It installs a ZoomStateListener and starts the exit animation, so
 * the activity finishes only when that animation completes.
 */
package com.prireno.common.activity;

import android.view.View;

class ZoomClickListener implements View.OnClickListener {
	final SpaceImageDetailActivity activity;

	ZoomClickListener(SpaceImageDetailActivity details) {
		this.activity = details;
	}

	@Override
	public void onClick(View v) {
		activity.zoomImageView.setOnTransformListener(new ZoomStateListener(this));
		activity.zoomImageView.transformOut();
	}
}
