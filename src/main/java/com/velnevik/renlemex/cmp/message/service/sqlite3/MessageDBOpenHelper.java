/*
 * Opens one SQLite file per user, named from the user id plus MESSAGE_DB_NAME at schema version 6,
 * and delegates table creation and upgrades to ORMOpenHelper. The table name constants here are
 * shared with the DB utilities and with TableOpenHelper.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;

import java.io.File;

public class MessageDBOpenHelper extends SQLiteOpenHelper {
    public static final String MESSAGE_DB_NAME = "message_cmp_sqlite.db";

    public static final String MESSAGE_TBL = "messagetbl";

    public static final String ATTACH_TBL = "attachtbl";

    public static final String CHAT_ROOM_TBL = "chatroomtbl";

    public static final String CHATMEMBER_TBL = "chatmembertbl";

    public static final String MESSAGE_HISTORY_TBL = "message_history_tbl";


    public static final int VERSION = 6;

    public MessageDBOpenHelper(Context context, String userId) {
        // For user id "u1", the file is "u1_message_cmp_sqlite.db".
        super(context, userId + "_" + MESSAGE_DB_NAME, null, VERSION);
    }

    public MessageDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ORMOpenHelper.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ORMOpenHelper.upgradeTables(db, TableOpenHelper.getTableNames());
    }


    /**
     * Checks the per-user file on disk without opening it. Returns false when the user id is empty
     * or no context is available.
     */
    public static boolean isDatabaseExists() {
        String userId = CacheUtil.getInstance().getUserId();
        Context context = ICContext.getInstance().getAndroidContext();
        if (!TextUtils.isEmpty(userId) && context != null) {
            String dbName = userId + "_" + MESSAGE_DB_NAME;
            File databaseFile = context.getDatabasePath(dbName);
            if (databaseFile != null && databaseFile.exists()) {
                return true;
            }
        }
        return false;
    }
}
