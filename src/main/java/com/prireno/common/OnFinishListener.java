/*
 * Declares the onFinished() hook, which LPWebView implements to start its connect-failure path.
 */
package com.prireno.common;

public interface OnFinishListener {
	/**
	 * 完成动作的回调函数
	 */
	public void onFinished();
}
