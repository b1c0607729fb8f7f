/*
 * Receives the delayed message posted by handleBackPress and clears exitPending, closing the
 * window in which a second back press exits.
 */
package com.prireno.function.worker;

import android.os.Handler;
import android.os.Message;

/**
 *  消息处理
 */
class ExitHandler extends Handler {
	final WorkerMainActivity activity;
	
	ExitHandler(WorkerMainActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	activity.exitPending = false;
    }
}
