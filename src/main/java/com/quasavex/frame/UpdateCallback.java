/*
 * Download callback for KActivity: when onPasswordEntered fires, it downloads the APK from the
 * stored user's downUrl as "update.apk" under the title 版本更新.
 */
package com.quasavex.frame;

import com.prireno.common.ApkDownloader;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.DownloadCallback;

class UpdateCallback implements DownloadCallback
{
	final KActivity activity;

	UpdateCallback( KActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onPasswordEntered( String fn )
	{
		new ApkDownloader( activity.activity, AppUtils.getApp().getUserInfo().downUrl ).download( "版本更新",
				"update.apk" );
	}
}
