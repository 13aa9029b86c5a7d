/*
 * Keeps one process-wide handler for uncaught exceptions. init stores the context and places this
 * instance in front of whatever default handler was set. On each crash it writes the stack trace
 * to a file before passing the same thread and exception on to the earlier handler. init must run
 * before any crash, because uncaughtException reads the stored context.
 */
package com.renrirex.commerceonline.com;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes an uncaught exception's stack to crash-<time>.log in the app's files folder, then hands
 * it to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// The check stops a second init from saving this handler as its own predecessor, which
		// would make uncaughtException call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// The name is stamped to the second, and FileWriter overwrites, so two crashes in the
			// same second leave only the later trace.
			File log = new File(context.getFilesDir(), "crash-" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log");
			PrintWriter writer = new PrintWriter(new FileWriter(log));
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			Log.e("CrashHandler", "log", e);
		}
		// With no earlier handler, the exception goes no further than the file.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
