/*
 * Opens a per-user SQLite database for the notice-message table. The file name is the current user
 * id, an underscore and wc_sqlite.db, so each user id gets its own file. Creation runs the table's
 * create statement, and any version change drops and recreates the table, which discards stored
 * rows.
 */
package com.velnevik.renlemex.icworkingcircleservice.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;

/**
 * 工作圈数据库帮助类，数据库文件按用户区分
 */
public class ICWCDbHelper extends SQLiteOpenHelper {

    public final static int VERSION = 1;// 版本号
    public final static String WC_DB_NAME = "wc_sqlite.db";

    public ICWCDbHelper(Context context) {
        // If the cached user id cannot be parsed, getWcUserId returns 0, which gives the file
        // 0_wc_sqlite.db.
        super(context, WCCacheUtil.getInstance().getWcUserId() + "_" + WC_DB_NAME,
                null, VERSION);
    }

    /**
     * 创建数据库表
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL(ICWCNoticeMsgTableConfig.SQL_DROP);
        onCreate(sqLiteDatabase);
    }

    private void createTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(ICWCNoticeMsgTableConfig.SQL_CREATE);
    }
}
