/*
 * Chooses which logcat priority LogUtil.info uses.
 */
package com.velnevik.renlemex.utils.log;

/**
 * 日志级别
 */
public enum LogLevel {
    DEBUG, INFO, WARN, ERROR
}
