/*
 * Creates the per-user SQLite schema for the app store: four tables for apps, modules, app
 * categories and app messages, each keyed by a text primary key. The table-name constants are
 * public, so callers such as ModuleDBUtil name the same tables in their queries.
 */
package com.velnevik.renlemex.cmp.appstore.service.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用商店的库（每个用户一个文件：userId_appstore_sqlite.db）：应用、模块、应用分类、应用消息
 */
public class AppStoreDBOpenHelper extends SQLiteOpenHelper {
    public static final String APP_INFO_TBL = "app_info_tbl";
    public static final String MODULE_TBL = "module_tbl";
    public static final String APP_TYPE_TBL = "app_type_tbl";
    public static final String APP_MSG_TBL = "app_msg_tbl";
    private static final int VERSION = 1;

    public AppStoreDBOpenHelper(Context context, String userId) {
        // The user id prefixes the file name, so user 42 opens 42_appstore_sqlite.db and each
        // account keeps its own data. A null userId yields null_appstore_sqlite.db through string
        // concatenation.
        super(context, userId + "_appstore_sqlite.db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses if not exists, so onCreate can be run again on an existing database
        // without error.
        db.execSQL("create table if not exists " + APP_INFO_TBL + "(app_code text primary key, app_name text, install_url text,"
                + " icon_url text, push_enable integer, red_dot integer, concerned integer, got_msg integer)");
        db.execSQL("create table if not exists " + MODULE_TBL + "(id text primary key, name text, app_code text,"
                + " install_url text, icon_url text, type text, is_default_attion text, order_num integer)");
        db.execSQL("create table if not exists " + APP_TYPE_TBL + "(id text primary key, name text)");
        // send_time is declared long, which SQLite gives numeric affinity, so whole-number
        // timestamps are stored as integers.
        db.execSQL("create table if not exists " + APP_MSG_TBL + "(message_id text primary key, app_code text, app_name text,"
                + " title text, content text, target_url text, send_time long, is_read integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade only reruns the create statements: missing tables are added, and existing
        // tables keep their columns and rows.
        onCreate(db);
    }
}
