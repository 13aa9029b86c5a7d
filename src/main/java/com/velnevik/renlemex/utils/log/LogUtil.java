/*
 * Holds one LogConfig per process; info sends messages to logcat at the chosen level, and
 * saveLogCoustom appends timestamped lines to fileName.log under the configured folder, both
 * skipped when the switch is off.
 */
package com.velnevik.renlemex.utils.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志工具：按级别写 logcat，自定义日志追加到日志目录下的文件
 */
public class LogUtil {
    private static final String TAG = "renlemex.TAG";
    private static LogUtil instance;
    /**
     * A default config exists from the start, so calls before init still log to logcat but write
     * no files.
     */
    private LogConfig logConfig = new LogConfig();

    private LogUtil() {
    }

    public static synchronized LogUtil getInstance() {
        if (instance == null) {
            instance = new LogUtil();
        }
        return instance;
    }

    public void init(LogConfig config) {
        // The whole config is replaced, not merged, so any setting left out of the new one goes
        // back to its default.
        this.logConfig = config;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public void info(LogLevel level, String message) {
        if (logConfig.getLogSwitch() != LogSwitch.OPEN) {
            return;
        }
        switch (level) {
            case DEBUG:
                // String.valueOf turns a null message into "null", since Log rejects a null
                // message.
                Log.d(TAG, String.valueOf(message));
                break;
            case INFO:
                Log.i(TAG, String.valueOf(message));
                break;
            case WARN:
                Log.w(TAG, String.valueOf(message));
                break;
            // ERROR and a null-free default both end here, so any level other than the three above
            // prints as an error.
            default:
                Log.e(TAG, String.valueOf(message));
                break;
        }
    }

    /**
     * 把一条日志追加到日志目录下的 fileName.log
     */
    public void saveLogCoustom(String fileName, String message) {
        if (logConfig.getLogSwitch() != LogSwitch.OPEN || logConfig.getLogPath() == null) {
            return;
        }
        File dir = new File(logConfig.getLogPath());
        // A folder that cannot be made drops the line silently.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // The true argument opens in append mode, so each call adds a line instead of replacing
        // the file.
        try (FileWriter writer = new FileWriter(new File(dir, fileName + ".log"), true)) {
            writer.write(time + " " + message + "\n");
        } catch (Exception e) {
            Log.e(TAG, "saveLogCoustom", e);
        }
    }
}
