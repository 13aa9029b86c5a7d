/*
 * Holds one process-wide wrapper over a private preferences file. The context of the first
 * getInstance call opens the file, and contexts passed to later calls are ignored. Values are
 * stored and read as strings by key.
 */
package com.renrirex.commerceonline.com;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own small settings file ("commerceonline_settings"), one per process.
 */
public class SharedPreferencesHelper {
	private static SharedPreferencesHelper instance;
	private final SharedPreferences preferences;

	private SharedPreferencesHelper(Context context) {
		preferences = context.getSharedPreferences("commerceonline_settings", Context.MODE_PRIVATE);
	}

	public static synchronized SharedPreferencesHelper getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPreferencesHelper(context);
		}
		return instance;
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		// commit writes before it returns, so a read made right after sees the value; the success
		// result it gives is dropped.
		preferences.edit().putString(key, value).commit();
	}
}
