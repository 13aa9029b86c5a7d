package com.renrirex.commerceonline.core.locationDb;

import android.content.Context;

/**
 * Hands out the one DBHelper of the process, made with the application context.
 */
public class DataBaseFactory {
	private static DBHelper dbHelper;

	public static synchronized DBHelper getInstance(Context context) {
		if (dbHelper == null) {
			dbHelper = new DBHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return dbHelper;
	}
}
