package com.prireno.function.buildingcompany;

/**
 * Runs after a pull on the interest list. The rows are built locally, so there is nothing more to
 * load and the list stays as it is.
 */
class RefreshTask implements Runnable {
	final TotalInterestActivity activity;

	RefreshTask(TotalInterestActivity act) {
		activity = act;
	}

	@Override
	public void run() {
	}
}
