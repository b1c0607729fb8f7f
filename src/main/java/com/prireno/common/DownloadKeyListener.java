/*
 * Consumes the Back (4) and Search (84) keys, so neither key closes the progress dialog.
 */
package com.prireno.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DownloadKeyListener implements DialogInterface.OnKeyListener {
	final ApkDownloader owner;

	DownloadKeyListener(ApkDownloader owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return (keyCode == 4) || (keyCode == 84);
	}
}
