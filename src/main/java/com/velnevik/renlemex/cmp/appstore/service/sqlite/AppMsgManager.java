/*
 * Holds the single AppStoreDBManager used by AppMsgDBUtil; initializeInstance keeps the first
 * helper it gets, and reset closes any open database and clears the instance so getInstance
 * returns null until it is initialised again.
 */
package com.velnevik.renlemex.cmp.appstore.service.sqlite;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用商店库的共享连接（见 AppStoreDBManager），登录时初始化，退出登录时 reset
 */
public class AppMsgManager extends AppStoreDBManager {
    private static AppMsgManager instance;

    private AppMsgManager(SQLiteOpenHelper helper) {
        super(helper);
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
        if (instance != null) {
            instance.closeIfOpen();
        }
        instance = null;
    }
}
