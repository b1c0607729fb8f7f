/*
 * Wraps one private SharedPreferences file, named after the package unless a name is given. It
 * offers typed reads and a single put that picks the stored type from the value.
 */
package com.quasavex.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * 键值存储：SharedPreferences 的简单封装。
 */
public class PreferenceStore {

	private final SharedPreferences preferences;

	public PreferenceStore( Context context )
	{
		this( context, context.getPackageName() );
	}

	public PreferenceStore( Context context, String name )
	{
		preferences = context.getSharedPreferences( name, Context.MODE_PRIVATE );
	}

	public void put( String key, Object value )
	{
		SharedPreferences.Editor editor = preferences.edit();
		// Booleans and Integers keep their type. Any other value, a Long for example, is stored as
		// its toString text, and null is passed on as a null string.
		if ( value instanceof Boolean )
			editor.putBoolean( key, (Boolean) value );
		else if ( value instanceof Integer )
			editor.putInt( key, (Integer) value );
		else
			editor.putString( key, value == null ? null : value.toString() );
		// apply updates the in-memory values at once and writes the file in the background.
		editor.apply();
	}

	public String getString( String key, String defValue )
	{
		return preferences.getString( key, defValue );
	}

	public int getInt( String key, int defValue )
	{
		return preferences.getInt( key, defValue );
	}

	public boolean getBoolean( String key, boolean defValue )
	{
		return preferences.getBoolean( key, defValue );
	}

	public boolean contains( String key )
	{
		return preferences.contains( key );
	}

	public void remove( String key )
	{
		preferences.edit().remove( key ).apply();
	}

	/** 全部键，账号存储里即各个手机号 */
	public Set<String> getAccounts()
	{
		return getAll().keySet();
	}

	public Map<String, ?> getAll()
	{
		return preferences.getAll();
	}
}
