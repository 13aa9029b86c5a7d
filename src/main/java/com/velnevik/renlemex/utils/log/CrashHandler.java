/*
 * Sets itself as the process-wide handler for uncaught exceptions, writes each stack trace to the
 * crash log through LogUtil, and then forwards the exception to the handler it replaced so the
 * system still ends the process as before.
 */
package com.velnevik.renlemex.utils.log;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：把异常写入 crash 日志后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Without this guard a second init would record this instance as its own previous handler,
        // and forwarding would then call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        // Nothing is written when logging is off or no log path is set, since saveLogCoustom
        // returns early then.
        LogUtil.getInstance().saveLogCoustom("crash", writer.toString());
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
