package com.velnevik.base.util;

import android.content.Context;

/**
 * Hands the application context to the base library's helpers.
 */
public class JQApplicationConfig {
	private static Context context;

	public static void init(Context application) {
		context = application.getApplicationContext() != null ? application.getApplicationContext() : application;
	}

	public static Context getContext() {
		return context;
	}
}
