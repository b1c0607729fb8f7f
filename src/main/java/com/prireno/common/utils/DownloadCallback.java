/*
 * Confirm callback of PasswordDialog: it receives the trimmed password in password mode, otherwise
 * the prompt's message.
 */
package com.prireno.common.utils;

/**
 * PasswordDialog 的确认回调：密码框传入输入的密码，提示框传入提示文字
 */
public interface DownloadCallback {
	void onPasswordEntered(String value);
}
