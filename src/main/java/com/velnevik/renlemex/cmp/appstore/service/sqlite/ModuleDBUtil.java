/*
 * Lazily created shared helper that deletes a module row from the module table when the user stops
 * following it, then notifies observers registered under "moduletbl".
 */
package com.velnevik.renlemex.cmp.appstore.service.sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * 首页关注的应用模块（module 表）；取消关注后通知“moduletbl”的观察者
 */
public class ModuleDBUtil {
    private static ModuleDBUtil instance;

    public static synchronized ModuleDBUtil getInstance() {
        if (instance == null) {
            instance = new ModuleDBUtil();
        }
        return instance;
    }

    public synchronized void destory() {
        instance = null;
    }

    /**
     * 关注（true）或取消关注一个模块
     */
    public void updateModuleStauts(String moduleId, boolean attention) {
        // When AppInfoManager has no instance, nothing is written and no observer is notified.
        if (AppInfoManager.getInstance() == null) {
            return;
        }
        SQLiteDatabase db = AppInfoManager.getInstance().openDatabase();
        try {
            // Following (attention true) writes nothing here, but observers are still notified
            // below.
            if (!attention) {
                db.delete(AppStoreDBOpenHelper.MODULE_TBL, "id = ?", new String[]{moduleId});
            }
        } finally {
            // Being in finally, closeDatabase pairs with openDatabase even when the delete throws.
            AppInfoManager.getInstance().closeDatabase();
        }
        // The key is the literal "moduletbl", not MODULE_TBL, so listeners must register under
        // this exact string.
        AppStoreDBObserver.getInstance().notifyObservers("moduletbl");
    }
}
