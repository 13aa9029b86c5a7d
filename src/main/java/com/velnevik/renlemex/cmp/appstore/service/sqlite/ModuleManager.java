/*
 * Holds one AppStoreDBManager bound to the helper from the first initializeInstance call. reset
 * closes it and drops it, so the next initializeInstance can bind a new helper.
 */
package com.velnevik.renlemex.cmp.appstore.service.sqlite;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用商店库的共享连接（见 AppStoreDBManager），登录时初始化，退出登录时 reset
 */
public class ModuleManager extends AppStoreDBManager {
    private static ModuleManager instance;

    private ModuleManager(SQLiteOpenHelper helper) {
        super(helper);
    }

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        // Later calls are ignored until reset, even when they pass a different helper.
        if (instance == null) {
            instance = new ModuleManager(helper);
        }
    }

    /**
     * 未初始化时为 null
     */
    public static synchronized ModuleManager getInstance() {
        return instance;
    }

    public static synchronized void reset() {
        if (instance != null) {
            // reset with no instance does nothing but leave it null.
            instance.closeIfOpen();
        }
        instance = null;
    }
}
