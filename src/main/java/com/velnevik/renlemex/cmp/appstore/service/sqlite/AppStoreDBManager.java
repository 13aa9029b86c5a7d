/*
 * Shares one SQLiteDatabase among callers by counting opens: openDatabase increments the count and
 * fetches a writable database when it is the first open or the held one is missing or closed, and
 * closeDatabase decrements and closes at zero.
 */
package com.velnevik.renlemex.cmp.appstore.service.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用商店库的共享连接：打开计数，最后一个使用者关闭时才真正关闭（AppInfoManager、ModuleManager、
 * AppTypeManager、AppMsgManager 各持一个）
 */
public class AppStoreDBManager {
    private final SQLiteOpenHelper helper;
    private int openCounter;
    private SQLiteDatabase database;

    AppStoreDBManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * 退出登录时关闭仍打开的库
     */
    synchronized void closeIfOpen() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Two opens followed by one close leave the count at 1 and the database open; the second
        // close brings it to 0 and closes it.
        if (++openCounter == 1 || database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        if (--openCounter <= 0) {
            // Clamped so extra closes cannot push the count below zero.
            openCounter = 0;
            if (database != null) {
                database.close();
            }
        }
    }
}
