/*
 * Creates the visit database file and its single TABLE_VISIT table through SQLiteOpenHelper. The
 * helper calls onCreate only when the file does not exist yet.
 */
package com.renrirex.commerceonline.visit.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VisitDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ygb_visit_pad.db";
    private static final int VERSION = 14;

    /**
     * Uses the fixed file name and version that DBUtils relies on.
     */
    public VisitDBHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    public VisitDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABAST_CREATE_VISIT_TAB);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * GUID is the row key; the other columns hold text, and SQLite does not enforce the varchar
     * lengths.
     */
    public static final String DATABAST_CREATE_VISIT_TAB="create table TABLE_VISIT (GUID integer PRIMARY KEY autoincrement," +
            "NAME varchar(30)," +
            "POSITION varchar(50) ," +
            "COMPANY varchar(50) ," +
            "CHECKSTATE varchar(10));";
}
