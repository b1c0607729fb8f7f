/*
 * Download-cancel listener for KActivity: shows a "cancelled" toast and sets the stored user's
 * force-update flag to false.
 */
package com.quasavex.frame;

import com.prireno.common.AppUtils;
import com.prireno.common.utils.DownloadCancelListener;

class CancelCallback implements DownloadCancelListener
{

	final KActivity activity;

	CancelCallback( KActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onCancel()
	{
		activity.showToastText( "已经取消" );
		AppUtils.getApp().getUserInfo().setForceUpdate( false );
	}
}
