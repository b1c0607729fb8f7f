/*
 * Handles the push service's reply to an alias request sent by AliasHandler. Every reply first
 * clears all shown push notifications. Code 0 logs the alias. Code 6002 re-posts the same alias to
 * the app's aliasHandler after one second if the network is up. That repeats the request until a
 * different code comes back or the network drops.
 */
package com.prireno;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.NetworkUtils;

import java.util.Set;

class AliasCallback implements TagAliasCallback
{

	final BaseApp app;

	AliasCallback( BaseApp app )
	{
		this.app = app;
	}

	@Override
	public void gotResult( int responseCode, String alias, Set<String> tags )
	{
		// 在这里处理各种情况.
		String logs;
		JPushInterface.clearAllNotifications( BaseApp.instance );
		switch ( responseCode )
		{
		case 0:
			logs = "别名设置成功alias：" + alias;
			LogUtils.info( logs );
			break;
		case 6002:
			logs = "别名设置失败";
			LogUtils.info( logs );
			if ( NetworkUtils.isNetworkAvailable( app.getApplicationContext() ) )
				// 延迟 1秒后重试
				app.aliasHandler.sendMessageDelayed( app.aliasHandler.obtainMessage( app.setAliasMessage, alias ),
						1000 );
			else
				LogUtils.info( "No network" );
			break;
		default:
			logs = "发生异常错误 Failed with errorCode = " + responseCode;
			LogUtils.error( logs );
			break;
		}

	}

}
