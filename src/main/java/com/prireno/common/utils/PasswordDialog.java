/*
 * Shows one lazily built Dialog in two modes that reuse the same views. One is a message prompt
 * with up to two buttons, the other a password entry with fixed cancel and confirm buttons. Each
 * show sets passwordMode and message. After dismissing, onClick reads both to decide what the
 * confirm callback receives, and any other button calls the cancel listener. The callbacks are
 * read at click time, so they can be set before or after show.
 */
package com.prireno.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prireno.R;

/**
 * 提示对话框与6位密码输入对话框（布局 popup_dialog_custom）
 */
public class PasswordDialog implements View.OnClickListener {

	private final Context context;
	private Dialog dialog;
	private TextView messageText;
	private EditText passwordEdit;
	private Button confirmButton;
	private Button cancelButton;
	private DownloadCallback callback;
	private DownloadCancelListener cancelCallback;
	private boolean passwordMode;
	private String message = "";

	public PasswordDialog(Context context) {
		this.context = context;
	}

	/** 点击确认后回调 */
	public void setCallback(DownloadCallback callback) {
		this.callback = callback;
	}

	/** 点击取消后回调 */
	public void setCancelCallback(DownloadCancelListener cancelCallback) {
		this.cancelCallback = cancelCallback;
	}

	/**
	 * The dialog is built once and later show calls reuse the same views, so each show must reset
	 * every view it touches, as both do.
	 */
	private void build() {
		if (dialog != null)
			return;
		dialog = new Dialog(context, R.style.popup_dialog_style);
		View view = LayoutInflater.from(context).inflate(R.layout.popup_dialog_custom, null);
		messageText = (TextView) view.findViewById(R.id.textDialogTitle);
		passwordEdit = (EditText) view.findViewById(R.id.txtInput);
		confirmButton = (Button) view.findViewById(R.id.btnOK);
		cancelButton = (Button) view.findViewById(R.id.btnCancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		dialog.setContentView(view);
	}

	private void setButton(Button button, String text) {
		// An empty or null text hides the button; setText still runs, so an old label is cleared.
		button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		button.setText(text);
	}

	/**
	 * 提示对话框：type 为提示类型（审核状态、版本更新等），按钮文字为空时不显示该按钮，两个都为空时点击外部关闭
	 */
	public void show(int type, String message, String negativeText, String positiveText) {
		build();
		this.message = message;
		passwordMode = false;
		passwordEdit.setVisibility(View.GONE);
		messageText.setText(message);
		setButton(cancelButton, negativeText);
		setButton(confirmButton, positiveText);
		boolean noButton = TextUtils.isEmpty(negativeText) && TextUtils.isEmpty(positiveText);
		// With no buttons the dialog has no other way to close, so back key and outside touch are
		// enabled. With any button, both are disabled and only a button closes it.
		dialog.setCancelable(noButton);
		dialog.setCanceledOnTouchOutside(noButton);
		dialog.show();
	}

	/**
	 * 密码输入对话框：标题、副标题、提示文字（为空的不显示）
	 */
	public void show(String title, String sub, String message) {
		build();
		this.message = message;
		passwordMode = true;
		passwordEdit.setVisibility(View.VISIBLE);
		// Cleared so a password typed earlier doesn't carry into the next prompt.
		passwordEdit.setText("");
		StringBuilder text = new StringBuilder();
		// Non-empty parts are joined by newlines: ("Pay", null, "Enter PIN") gives "Pay\nEnter
		// PIN".
		for (String part : new String[] { title, sub, message }) {
			if (!TextUtils.isEmpty(part))
				text.append(text.length() > 0 ? "\n" : "").append(part);
		}
		messageText.setText(text);
		setButton(cancelButton, "取消");
		setButton(confirmButton, "确定");
		// The back key cancels but an outside touch does not, so a stray tap keeps the typed
		// input; neither one calls the cancel listener.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Dismissed before the callbacks run, so a callback may call show again on this same
		// instance.
		dialog.dismiss();
		// In password mode, confirm passes the trimmed input, so " 123456 " arrives as "123456".
		// In prompt mode it passes the message given to show.
		if (v == confirmButton) {
			if (callback != null)
				callback.onPasswordEntered(passwordMode ? passwordEdit.getText().toString().trim() : message);
		} else if (cancelCallback != null) {
			cancelCallback.onCancel();
		}
	}
}
