/*
 * Application subclass that owns app-wide state: a static instance set in onCreate, a lazily
 * created PreferenceStore, a cached UserInfo loaded from that store, and a list of tracked
 * activities. Settings methods read and write through getPrefs(), and user getters read through
 * getUserInfo(). After clearUserSession drops the cached UserInfo, getUserInfo rebuilds it from
 * preferences on the next call. Alias changes are queued on aliasHandler and answered by
 * aliasCallback, so they complete after the calling method returns. logout and exitApp finish the
 * tracked activities and then kill the process.
 */
package com.prireno;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.quasavex.prefs.PreferenceStore;
import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.UserInfo;
import com.prireno.common.utils.CodeUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.PrefKeys;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用程序Application类
 * 
 * <pre>
 * 功能说明：该类主要是实现了对于全局变量或者全局单例对象的管理。
 * </pre>
 * 
 */
public class BaseApp extends Application
{
	/**
	 * Raw list of activities registered through addActivity, pruned on each add and walked by
	 * finishAllActivities.
	 */
	private List activities = new LinkedList();

	private PreferenceStore prefs;

	/**
	 * Null until onCreate runs; getInstance, saveFlag and isFirstRun (which pass it to
	 * PrefKeys.getFlagKey) depend on it being set.
	 */
	public static BaseApp instance = null;

	/**
	 * Must stay equal to the 0x1010 case in AliasHandler, or alias messages are dropped there.
	 */
	public final int setAliasMessage = 0x1010;

	/**
	 * Null means the next getUserInfo call reloads the user from preferences.
	 */
	private UserInfo user;

	public static BaseApp getInstance()
	{
		return instance;
	}

	public static void initImageLoader( Context context )
	{
		// LIFO order starts the most recently requested image first, and the memory cache keeps
		// one size per image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder( context ).denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder( QueueProcessingType.LIFO )
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init( config );
	}

	private PackageInfo getPackageInfo()
	{
		// Returns null when the package lookup throws, so getVersionCode and getVersionName supply
		// fallbacks.
		PackageInfo pinfo = null;
		try
		{
			pinfo = getPackageManager().getPackageInfo( getPackageName(), 0 );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return pinfo;
	}

	public void showToast( int resId )
	{
		Toast toast = Toast.makeText( this, resId, 100 );
		toast.show();
	}

	public void addActivity( Activity activity )
	{
		// Removes null entries and activities already finishing before adding, e.g. [A finishing,
		// B] plus C becomes [B, C]; duplicates are not checked, so adding the same activity twice
		// stores it twice.
		for ( Iterator it = activities.iterator(); it.hasNext(); )
		{
			Object old = it.next();
			if ( old == null || ( (Activity) old ).isFinishing() )
				it.remove();
		}
		activities.add( activity );
	}

	public void loadStringArray( Context context, List lists, int categoryId, int flag )
	{
		// Codes 28 to 31 each append one string-array resource; any other code appends nothing.
		// The list is never cleared, so existing items stay ahead of the new ones.
		switch ( CodeUtils.getCode( CodeUtils.getCategory( categoryId ), flag ) )
		{
		case 28:
		{
			String[] array = context.getResources().getStringArray( R.array.items_time );
			for ( int i = 0, j = array.length; i < j; i++ )
				lists.add( array[i] );
			break;
		}
		case 29:
		{
			String[] array = context.getResources().getStringArray( R.array.items_type_of_patients );
			for ( int i = 0, j = array.length; i < j; i++ )
				lists.add( array[i] );
			break;
		}
		case 30:
		{
			String[] array = context.getResources().getStringArray( R.array.items_tuomen );
			for ( int i = 0, j = array.length; i < j; i++ )
				lists.add( array[i] );
			break;
		}
		case 31:
		{
			String[] array = context.getResources().getStringArray( R.array.items_difference );
			for ( int i = 0, j = array.length; i < j; i++ )
				lists.add( array[i] );
			break;
		}
		}
		LogUtils.info( "lists.size()=" + lists.size() );
	}

	public void saveShortcut( String callNo )
	{
		getPrefs().put( "SHORTCUT", callNo );
	}

	public void saveFlag( boolean result )
	{
		getPrefs().put( PrefKeys.getFlagKey( instance ), result );
	}

	public PreferenceStore getPrefs()
	{
		// Creates the store on first call and returns the same instance afterwards.
		return prefs == null ? prefs = new PreferenceStore( this ) : prefs;
	}

	public void saveRecentlyVersion( int versionCode )
	{
		getPrefs().put( "RECENTLY_VERSION", versionCode );
	}

	public void showToast( String text )
	{
		Toast toast = Toast.makeText( this, text, 100 );
		toast.show();
	}

	public void setPushEnabled( boolean enabled )
	{
		getPrefs().put( "PUSHSWITCH", enabled );
	}

	public UserInfo getUserInfo()
	{
		if ( user == null )
			user = new UserInfo( getPrefs() );
		return user;
	}

	public void setGestureEnabled( boolean value )
	{
		getPrefs().put( "GESTURE_PASSWORD", value );
	}

	public Integer getMemberId()
	{
		return getUserInfo().userId;
	}

	public boolean isLoggedIn()
	{
		// A userId of 0 counts as logged out.
		return getUserInfo().userId != 0;
	}

	public void clearUserSession()
	{
		// Push is resumed if stopped, so the push service is running when the alias request below
		// is sent.
		if ( JPushInterface.isPushStopped( this ) )
			JPushInterface.resumePush( this );
		// Blocks the calling thread for one second before queuing the empty alias; the alias is
		// cleared later by AliasHandler, not within this call.
		SystemClock.sleep( 1000 );
		aliasHandler.sendMessage( aliasHandler.obtainMessage( setAliasMessage, "" ) );
		// Removing the key returns isPushEnabled to its default of true.
		getPrefs().remove( "PUSHSWITCH" );
		// A fresh UserInfo clears the stored fields, and the cache is then nulled so the next
		// getUserInfo reloads the now empty record.
		user = new UserInfo( getPrefs() );
		user.clearAll();
		user = null;
	}

	public String getUserType()
	{
		return getUserInfo().userType;
	}

	public Integer getProjectId()
	{
		return getUserInfo().proId;
	}

	public String getProjectName()
	{
		return getUserInfo().proName;
	}

	public void logout()
	{
		// A logged-in user with a non-empty signPwd gets the gesture flag turned on before exit,
		// so isGestureEnabled reads true on the next start.
		if ( AppUtils.getApp().isLoggedIn()
				&& TextUtils.isEmpty( AppUtils.getApp().getUserInfo().signPwd ) == false )
			AppUtils.getApp().setGestureEnabled( true );
		NotificationManager notificationManager = (NotificationManager) getSystemService( NOTIFICATION_SERVICE );
		notificationManager.cancelAll();
		exitApp();
	}

	public void exitApp()
	{
		try
		{
			finishAllActivities();
		}
		catch ( Exception e )
		{
		}
		finally
		{
			// Runs in finally, so the process is killed even if finishing an activity throws.
			android.os.Process.killProcess( android.os.Process.myPid() );
			System.exit( 0 );
		}
	}

	public void finishAllActivities()
	{
		// Calls finish on every non-null entry, including ones already finishing; the list itself
		// is not cleared.
		for ( Object activity : activities )
		{
			if ( activity != null )
				( (Activity) activity ).finish();
		}
	}

	public boolean isFirstRun()
	{
		// Reads true until saveFlag has stored a value under this key.
		return getPrefs().getBoolean( PrefKeys.getFlagKey( instance ), true );
	}

	public String getShortcut()
	{
		return getPrefs().getString( "SHORTCUT", "" );
	}

	public Integer getVersionCode()
	{
		PackageInfo pinfo = getPackageInfo();
		// Falls back to 3 when package info is unavailable; getRecentlyVersion uses this as its
		// default.
		return pinfo == null ? 3 : pinfo.versionCode;
	}

	/**
	 * The no-argument Handler constructor binds this handler to the looper of the thread that
	 * constructs BaseApp.
	 */
	public Handler aliasHandler = new AliasHandler( this );

	final TagAliasCallback aliasCallback = new AliasCallback( this );

	@Override
	public void onCreate()
	{
		super.onCreate();
		Context context = getApplicationContext();
		JPushInterface.setDebugMode( true );
		JPushInterface.init( this );
		// The static instance becomes available from here on. The user cache is then reset and
		// eagerly reloaded from preferences by getUserInfo below.
		instance = this;
		user = null;
		SDKInitializer.initialize( this );
		getUserInfo();
		initImageLoader( context );
	}

	public int getRecentlyVersion()
	{
		// Before saveRecentlyVersion is ever called, this returns the current version code.
		return getPrefs().getInt( "RECENTLY_VERSION", getVersionCode() );
	}

	public String getVersionName()
	{
		PackageInfo pinfo = getPackageInfo();
		return pinfo == null ? "1.0.2" : pinfo.versionName;
	}

	public String getTelephonyDeviceId()
	{
		TelephonyManager tm = (TelephonyManager) getSystemService( Context.TELEPHONY_SERVICE );
		return tm.getDeviceId();
	}

	public String getDeviceModel()
	{
		return Build.MODEL;
	}

	public boolean isPushEnabled()
	{
		// A missing key means push is on.
		return getPrefs().contains( "PUSHSWITCH" ) ? getPrefs().getBoolean( "PUSHSWITCH", true ) : true;
	}

	public boolean isGestureEnabled()
	{
		// A missing key means the gesture password is off.
		return getPrefs().contains( "GESTURE_PASSWORD" ) ? getPrefs().getBoolean( "GESTURE_PASSWORD", false )
				: false;
	}

	/** 把某年某月的每一天（"01日"、"02日"……）加入列表 */
	public void fillDayList( Context context, List days, int year, int month )
	{
		// Each day from 1 to the month's count is zero-padded to two digits with the 日 suffix,
		// e.g. day 5 becomes "05日"; items are appended without clearing the list.
		int count = CodeUtils.getDaysOfMonth( CodeUtils.isLeapYear( year ), month );
		for ( int day = 1; day <= count; day++ )
			days.add( String.format( "%02d日", day ) );
	}
}
