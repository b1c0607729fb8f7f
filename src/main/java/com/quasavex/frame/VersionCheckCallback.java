/*
 * Handles the version-check API response for KActivity. On success with a "list" array, each
 * element is parsed in order into one VersionInfo. A non-empty downloadUrl then starts the APK
 * download. An empty URL, or any API error, shows the to_exit confirm dialog with empty button
 * texts. A response without "list" does nothing.
 */
package com.quasavex.frame;

import com.prireno.R;
import android.text.TextUtils;

import com.prireno.common.ApkDownloader;
import com.prireno.common.model.entity.VersionInfo;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends ApiResponseHandler
{
	final KActivity activity;

	VersionCheckCallback( KActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void showErrorMessage( int errorCode, String errorMessage )
	{
		activity.showConfirmDialog( activity.resources.getString( R.string.to_exit ), "", "" );
	}

	@Override
	public void onSuccess( JSONObject obj ) throws JSONException
	{
		if ( obj.has( "list" ) )
		{
			VersionInfo versionInfo = new VersionInfo();
			JSONArray jArray = obj.getJSONArray( "list" );
			// All elements feed the same VersionInfo object, and only that single object is
			// checked after the loop.
			for ( int i = 0; i < jArray.length(); i++ )
				versionInfo.parseFromJson( jArray.getJSONObject( i ) );
			if ( TextUtils.isEmpty( versionInfo.downloadUrl ) == false )
				new ApkDownloader( activity.activity, versionInfo.downloadUrl ).download( "版本更新",
						"update.apk" );
			else
				activity.showConfirmDialog( activity.resources.getString( R.string.to_exit ), "", "" );
		}
	}

}
