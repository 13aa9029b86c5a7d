package com.renrirex.commerceonline.visit.sqlite;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps small values (what was downloaded for a visit report) in the app's shared preferences.
 */
public class SharedPrefUtil {

    private static final String FILE_NAME = "visit_share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }
}
