/*
 * Turns a message whose what is 0x1010 (BaseApp.setAliasMessage) into a push-service alias
 * request, with the message's string object as alias, no tags, and BaseApp.aliasCallback receiving
 * the result; any other message is ignored.
 */
package com.prireno;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.prireno.common.utils.LogUtils;

class AliasHandler extends Handler
{

	final BaseApp app;

	AliasHandler( BaseApp app )
	{
		this.app = app;
	}

	@Override
	public void handleMessage( Message msg )
	{
		super.handleMessage( msg );
		switch ( msg.what )
		{
		case 0x1010:
			LogUtils.debug( "开始设置别名 Set alias in handler." );
			// msg.obj must be a String or null, or this cast throws ClassCastException.
			JPushInterface.setAliasAndTags( app.getApplicationContext(), (String) msg.obj, null, app.aliasCallback );
			break;
		default:
			break;
		}
	}

}
