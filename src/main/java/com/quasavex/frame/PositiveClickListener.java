/*
 * Positive-button listener for BaseFragment's confirm dialog; it only dismisses the dialog through
 * dismissDialog.
 */
package com.quasavex.frame;

import android.view.View;

class PositiveClickListener implements View.OnClickListener
{
	final BaseFragment fragment;

	PositiveClickListener( BaseFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick( View view )
	{
		fragment.dismissDialog();
	}
}
