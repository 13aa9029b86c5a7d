/*
 * Process-wide holder of a Context, used to delete the download-record database
 * appstore_download.db.
 */
package com.velnevik.renlemex.cmp.appstore.util;

import android.content.Context;

import java.io.File;

/**
 * 应用安装包的下载记录（保存在 appstore_download.db）
 */
public class AppStoreDownloadManager {
    private static AppStoreDownloadManager instance;
    private final Context context;

    private AppStoreDownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized AppStoreDownloadManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept when one exists, so the singleton does not pin an
            // Activity. Only the first caller's context is ever used.
            instance = new AppStoreDownloadManager(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 删除下载记录库（退出登录时）
     */
    public void clearDb() {
        File db = context.getDatabasePath("appstore_download.db");
        // The exists check skips the call when there is no file. deleteDatabase also removes the
        // database's companion files, such as its journal.
        if (db.exists()) {
            context.deleteDatabase("appstore_download.db");
        }
    }
}
