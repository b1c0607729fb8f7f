/*
 * Click listener for the confirm dialog's close icon; it dismisses the fragment's dialog through
 * hideDialog.
 */
package com.quasavex.frame;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final BaseFragment fragment;

	CloseClickListener( BaseFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick( View view )
	{
		fragment.hideDialog();
	}
}
