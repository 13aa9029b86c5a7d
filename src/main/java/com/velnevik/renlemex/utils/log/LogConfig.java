/*
 * Carries the logging settings that LogUtil reads on every call; each setter returns this so they
 * can be chained.
 */
package com.velnevik.renlemex.utils.log;

import android.content.Context;

/**
 * 日志配置：上下文、开关和日志文件目录
 */
public class LogConfig {
    private Context context;
    /**
     * Logging is on until setLogSwitch says otherwise.
     */
    private LogSwitch logSwitch = LogSwitch.OPEN;
    /**
     * Null until set, and while null saveLogCoustom writes no file.
     */
    private String logPath;

    public LogConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public LogConfig setLogSwitch(LogSwitch logSwitch) {
        this.logSwitch = logSwitch;
        return this;
    }

    public LogConfig setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public LogSwitch getLogSwitch() {
        return logSwitch;
    }

    public String getLogPath() {
        return logPath;
    }
}
