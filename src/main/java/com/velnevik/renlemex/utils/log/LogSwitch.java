/*
 * When CLOSE, LogUtil neither prints to logcat nor writes files.
 */
package com.velnevik.renlemex.utils.log;

/**
 * 日志开关
 */
public enum LogSwitch {
    OPEN, CLOSE
}
