/*
 * Static wrapper around one private SharedPreferences file, xwwy_config_fix, for string, int and
 * boolean values. Every method reloads the shared field when it is null. Every put commits
 * synchronously, so the value is on disk when the call returns, at the cost of blocking the
 * calling thread.
 */
package com.synonia.cwzx.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.synonia.cwzx.BaseApplication;

public class PersistentPreferences {
	/**
	 * Loaded during class initialization, so BaseApplication's context must already exist the
	 * first time any member is used.
	 */
	private static SharedPreferences prefs = BaseApplication.getAppContext().getSharedPreferences("xwwy_config_fix", Activity.MODE_PRIVATE);
	public static void putString(String key,String value){
		if(prefs == null){
			prefs = BaseApplication.getAppContext().getSharedPreferences("xwwy_config_fix", Activity.MODE_PRIVATE);
		}
		prefs.edit().putString(key, value).commit();
	}
	
	/**
	 * defaultValue is returned when the key is absent. A key stored with another type makes the
	 * SharedPreferences getter throw ClassCastException.
	 */
	public static String getString(String key,String defaultValue){
		if(prefs == null){
			prefs = BaseApplication.getAppContext().getSharedPreferences("xwwy_config_fix", Activity.MODE_PRIVATE);
		}
		return prefs.getString(key, defaultValue);
	}
	
	/**
	 * Returns the same instance the put methods write to, so edits made through it go to the same
	 * file.
	 */
	public static SharedPreferences getPrefs() {
		if(prefs == null){
			prefs = BaseApplication.getAppContext().getSharedPreferences("xwwy_config_fix", Activity.MODE_PRIVATE);
		}
		return prefs;
	}
	
	public static void putInt(String key,int value){
		if(prefs == null){
			prefs = BaseApplication.getAppContext().getSharedPreferences("xwwy_config_fix", Activity.MODE_PRIVATE);
		}
		prefs.edit().putInt(key, value).commit();
	}
	
	public static int getInt(String key,int defaultValue){
		if(prefs == null){
			prefs = BaseApplication.getAppContext().getSharedPreferences("xwwy_config_fix", Activity.MODE_PRIVATE);
		}
		return prefs.getInt(key, defaultValue);
	}
	
	public static void putBoolean(String key,boolean value){
		if(prefs == null){
			prefs = BaseApplication.getAppContext().getSharedPreferences("xwwy_config_fix", Activity.MODE_PRIVATE);
		}
		prefs.edit().putBoolean(key, value).commit();
	}
	
	public static boolean getBoolean(String key,boolean defaultValue){
		if(prefs == null){
			prefs = BaseApplication.getAppContext().getSharedPreferences("xwwy_config_fix", Activity.MODE_PRIVATE);
		}
		return prefs.getBoolean(key, defaultValue);
	}
}
