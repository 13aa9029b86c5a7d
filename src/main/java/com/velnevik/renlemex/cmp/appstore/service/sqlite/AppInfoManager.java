/*
 * Holds the single AppStoreDBManager used by AppInfoDBUtil. initializeInstance creates it once
 * from the given helper and ignores later helpers until reset, which closes any open database and
 * clears the instance so getInstance returns null again.
 */
package com.velnevik.renlemex.cmp.appstore.service.sqlite;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用商店库的共享连接（见 AppStoreDBManager），登录时初始化，退出登录时 reset
 */
public class AppInfoManager extends AppStoreDBManager {
    private static AppInfoManager instance;

    private AppInfoManager(SQLiteOpenHelper helper) {
        super(helper);
    }

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        if (instance == null) {
            instance = new AppInfoManager(helper);
        }
    }

    /**
     * 未初始化时为 null
     */
    public static synchronized AppInfoManager getInstance() {
        return instance;
    }

    public static synchronized void reset() {
        if (instance != null) {
            instance.closeIfOpen();
        }
        instance = null;
    }
}
