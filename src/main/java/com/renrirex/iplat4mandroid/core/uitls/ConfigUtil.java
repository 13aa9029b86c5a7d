package com.renrirex.iplat4mandroid.core.uitls;

import android.content.Context;

/**
 * The iPlat4M server addresses: each is a string resource, unless the user set another one
 * (saved under the resource's name in the "iplat4m_config" preferences).
 */
public class ConfigUtil {
	public static final String PREFS_NAME = "iplat4m_config";

	/** the string resource, or the value saved in its place */
	public static String getConfiguration(Context context, int resId) {
		String name = context.getResources().getResourceEntryName(resId);
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(name, context.getString(resId));
	}

	public static String getCurrentAgentService(Context context, int resId) {
		return getConfiguration(context, resId);
	}

	public static String getCurrentLoginService(Context context, int resId) {
		return getConfiguration(context, resId);
	}

	public static String getCurrentCheckService(Context context, int resId) {
		return getConfiguration(context, resId);
	}

	/** 1 when the first dotted version is newer than the second, -1 when older, 0 when the same */
	public static int versionCompare(String first, String second) {
		String[] a = first == null ? new String[0] : first.trim().split("\\.");
		String[] b = second == null ? new String[0] : second.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? number(a[i]) : 0;
			int y = i < b.length ? number(b[i]) : 0;
			if (x != y) {
				return x > y ? 1 : -1;
			}
		}
		return 0;
	}

	private static int number(String part) {
		String digits = part.replaceAll("[^0-9]", "");
		return digits.length() == 0 ? 0 : Integer.parseInt(digits);
	}

	/** the log tag of a class: its simple name */
	public static String getTag(Class<?> clazz) {
		return clazz.getSimpleName();
	}
}
