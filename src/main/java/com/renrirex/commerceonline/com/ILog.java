/*
 * Static logging front end. Error calls go to Logcat and are also appended to a daily file through
 * FileTool.saveLog under the application's label; info calls reach Logcat only when debug is on.
 * setContext must run before any e(...) call, because the error methods read the app name from the
 * lazily created singleton.
 */
package com.renrirex.commerceonline.com;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class ILog {
	private static ILog self;
	/**
	 * Nothing in this class sets this true, so i() writes nothing.
	 */
	private static Boolean debug = false;
	private String appName;

	private static final boolean SAVE_LOG = true;

	private ILog() {
	}

	/**
	 * Creates the singleton on first call and stores the app label. If the package lookup fails,
	 * appName keeps its previous value, which is null on the first call.
	 */
	public static void setContext(Context context) {
		if (self == null) {
			self = new ILog();
		}
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
			CharSequence label = packageManager
					.getApplicationLabel(packInfo.applicationInfo);
			self.appName = label.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void e(Class<?> aclass, Throwable e) {
		StackTraceElement[] stack = e.getStackTrace();
		// Logs the message first (a null message prints "null"), then each stack frame as its own
		// entry; each entry also becomes its own line in the log file.
		e(aclass, String.valueOf(e.getMessage()));
		for (int i = 0; i < stack.length; i++) {
			e(aclass, stack[i].toString());
		}
	}

	public static void e(Class<?> aclass, String info) {
		Log.e(aclass.getSimpleName(), info);
		if (SAVE_LOG) {
			// If setContext has not been called, self is null and this throws
			// NullPointerException.
			FileTool.saveLog(self.appName, aclass.getSimpleName(), " ERROR: "
					+ info);
		}
	}

	public static void e(String tag, Throwable e) {
		StackTraceElement[] stack = e.getStackTrace();
		e(tag, String.valueOf(e.getMessage()));
		for (int i = 0; i < stack.length; i++) {
			e(tag, stack[i].toString());
		}
	}

	public static void e(String tag, String info) {
		Log.e(tag, info);
		if (SAVE_LOG) {
			FileTool.saveLog(self.appName, tag, " ERROR: " + info);
		}
	}

	public static void i(String tag, String info) {
		if (debug) {
			Log.i(tag, info);
		}
	}
}
