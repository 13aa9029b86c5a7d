/*
 * Creates the five message-database tables and migrates named tables to new schemas. upgradeTables
 * renames each named table to name_old, then runs createTables to make the new versions. For each
 * table it copies the columns the old and new versions share and drops the old table. All of this
 * runs in one transaction.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 建立消息库的表；升级时按新表结构重建给出的表，并保留新旧表共有的列的数据
 */
public class ORMOpenHelper {

    /**
     * Runs the CREATE statements from TableOpenHelper in this order. upgradeTables also calls this
     * after its renames.
     */
    public static void createTables(SQLiteDatabase db) {
        db.execSQL(TableOpenHelper.MESSAGE_TBL_SQL);
        db.execSQL(TableOpenHelper.ATTACH_TBL_SQL);
        db.execSQL(TableOpenHelper.CHATROOM_TBL_SQL);
        db.execSQL(TableOpenHelper.CHATMEMBER_TBL_SQL);
        db.execSQL(TableOpenHelper.MESSAGE_HISTORY_TBL_SQL);
    }

    public static void upgradeTables(SQLiteDatabase db, String[] tableNames) {
        // endTransaction without setTransactionSuccessful rolls back, so an exception anywhere
        // leaves the original tables in place.
        db.beginTransaction();
        try {
            for (String table : tableNames) {
                db.execSQL("ALTER TABLE " + table + " RENAME TO " + table + "_old");
            }
            createTables(db);
            // Example: old columns a, b, c and new columns a, c, d copy only a and c. Column b's
            // data is dropped, and d is left to its default.
            for (String table : tableNames) {
                List<String> oldColumns = columns(db, table + "_old");
                List<String> common = new ArrayList<String>();
                for (String column : columns(db, table)) {
                    if (oldColumns.contains(column)) {
                        common.add(column);
                    }
                }
                // Joins the common column names with commas, so the same list is used for both the
                // INSERT and the SELECT.
                String list = android.text.TextUtils.join(",", common);
                db.execSQL("INSERT INTO " + table + " (" + list + ") SELECT " + list + " FROM " + table + "_old");
                db.execSQL("DROP TABLE " + table + "_old");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
