package com.prireno.function.labourservicecompany;

import android.os.Handler;
import android.os.Message;

class LabourServiceHandler extends Handler {
	final LabourServirceMainActivity activity;

	LabourServiceHandler(LabourServirceMainActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		activity.exitPending = false;
	}
}
