/*
 * Runs the blocking Alipay PayTask with the pay string stored on the recharge fragment. It then
 * posts the SDK's result string to that fragment's handler as a Message whose what is 1.
 */
package com.prireno.function.menu.mywallet.payment;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {

	final AlipayCallback owner;

	AlipayPayRunnable(AlipayCallback callback) {
		owner = callback;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(owner.owner.activity);
		String result = alipay.pay(owner.owner.remark);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		owner.owner.handler.sendMessage(msg);
	}
}
