/*
 * Button click listener for a KActivity dialog: when the dialog's text exactly equals the to_exit
 * string resource, it runs the app's logout; it then dismisses the dialog.
 */
package com.quasavex.frame;

import com.prireno.R;
import android.view.View;

import com.prireno.common.AppUtils;

class LogoutClickListener implements View.OnClickListener
{
	final KActivity activity;

	private final String text;

	LogoutClickListener( KActivity activity, String str )
	{
		this.activity = activity;
		text = str;
	}

	@Override
	public void onClick( View view )
	{
		if ( text.equals( activity.resources.getString( R.string.to_exit ) ) )
		{
			AppUtils.getApp().logout();
		}
		activity.dismissDialog();
	}

}
