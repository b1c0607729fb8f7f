/*
 * Cancel listener for BaseFragment's confirm dialog, run on back press or outside touch once the
 * dialog is cancelable; it calls hideDialog.
 */
package com.quasavex.frame;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnCancelListener
{
	final BaseFragment fragment;

	DialogCancelListener( BaseFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void onCancel( DialogInterface dialog )
	{
		fragment.hideDialog();
	}
}
