/*
 * Negative-button listener for BaseFragment's confirm dialog; it only dismisses the dialog through
 * closeDialog.
 */
package com.quasavex.frame;

import android.view.View;

class NegativeClickListener implements View.OnClickListener
{
	final BaseFragment fragment;

	NegativeClickListener( BaseFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick( View view )
	{
		fragment.closeDialog();
	}
}
