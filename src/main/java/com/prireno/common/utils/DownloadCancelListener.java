/*
 * Called by PasswordDialog after dismissing, for any click other than confirm; a back key or
 * outside touch does not call it.
 */
package com.prireno.common.utils;

/**
 * PasswordDialog 的取消回调
 */
public interface DownloadCancelListener {
	void onCancel();
}
