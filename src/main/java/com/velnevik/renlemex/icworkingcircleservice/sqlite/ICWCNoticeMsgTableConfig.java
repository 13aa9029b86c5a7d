/*
 * Names the notice-message table and its columns, and builds the SQL that creates and drops the
 * table. The column order in SQL_CREATE fixes the positions ICWCDbUtil uses when it maps cursor
 * rows back to objects.
 */
package com.velnevik.renlemex.icworkingcircleservice.sqlite;

public class ICWCNoticeMsgTableConfig {
    public static final String TABLE_NAME = "wc_notice_msg_info";
    /**
     * Integer primary key filled in by SQLite. Inserts never set it, and it is read back as column
     * 0.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_MSG_ID = "msg_id";
    public static final String COLUMN_WC_ID = "wc_id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_WCNAME = "wc_name";
    /**
     * Holds the message time that reads use for ordering and paging; the batch insert binds it as
     * a long.
     */
    public static final String COLUMN_TIME = "create_time";
    public static final String COLUMN_USERID = "user_id";
    public static final String COLUMN_READ = "read";
    public static final String COLUMN_VERIFY = "has_verify";

    /**
     * 建表
     */
    public static final String SQL_CREATE = "create table if not exists " +
            TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COLUMN_MSG_ID + " long," + COLUMN_WC_ID + " integer," +
            COLUMN_TYPE + " text," + COLUMN_TITLE + " text," + COLUMN_CONTENT + " text," +
            COLUMN_WCNAME + " text," + COLUMN_TIME + " text," + COLUMN_USERID + " integer," +
            COLUMN_READ + " integer," + COLUMN_VERIFY + " integer)";

    /**
     * 删表
     */
    public static final String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;


}
