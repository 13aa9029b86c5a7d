package com.velnevik.renlemex.cmp.appstore.service.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用商店库的共享连接：打开计数，最后一个使用者关闭时才真正关闭
 */
public class AppMsgManager {
    private static AppMsgManager instance;
    private final SQLiteOpenHelper helper;
    private int openCounter;
    private SQLiteDatabase database;

    private AppMsgManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        if (instance == null) {
            instance = new AppMsgManager(helper);
        }
    }

    /**
     * 未初始化时为 null
     */
    public static synchronized AppMsgManager getInstance() {
        return instance;
    }

    public static synchronized void reset() {
        if (instance != null && instance.database != null && instance.database.isOpen()) {
            instance.database.close();
        }
        instance = null;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (++openCounter == 1 || database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        if (--openCounter <= 0) {
            openCounter = 0;
            if (database != null) {
                database.close();
            }
        }
    }
}
