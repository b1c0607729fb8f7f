package com.prireno.function.buildingcompany;

import com.prireno.common.OnFinishListener;

/**
 * Closes the interest list when the title bar's back area is tapped.
 */
class FinishListener implements OnFinishListener {
	final TotalInterestActivity activity;

	FinishListener(TotalInterestActivity act) {
		activity = act;
	}

	@Override
	public void onFinished() {
		activity.finish();
	}
}
