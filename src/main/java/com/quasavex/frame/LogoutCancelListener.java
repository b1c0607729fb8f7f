/*
 * Cancel listener for a KActivity dialog: when the dialog text equals the to_exit string resource,
 * it runs the app's logout, which ends the process; it then calls activity.onDialogCancel.
 */
package com.quasavex.frame;

import com.prireno.R;
import android.content.DialogInterface;

import com.prireno.common.AppUtils;

class LogoutCancelListener implements android.content.DialogInterface.OnCancelListener
{
	final KActivity activity;

	private final String text;

	LogoutCancelListener( KActivity activity, String str )
	{
		this.activity = activity;
		text = str;
	}

	@Override
	public void onCancel( DialogInterface dialog )
	{
		// text must be non-null, and the match is exact string equality with the resource.
		if ( text.equals( activity.resources.getString( R.string.to_exit ) ) )
		{
			AppUtils.getApp().logout();
		}
		activity.onDialogCancel();
	}

}
