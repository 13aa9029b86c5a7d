/*
 * Reads and writes notice-message rows through one lazily created helper, so every caller uses the
 * database file of the user id cached when that helper was first built. Writes either replace the
 * whole table in one batch or add a single row. Reads return all rows or an older page, newest
 * first, and map each row back by column position. Most methods catch and print exceptions and
 * return a default value instead of throwing; addWCNoticeMessage lets them propagate.
 */
package com.velnevik.renlemex.icworkingcircleservice.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.velnevik.renlemex.cmp.workingcircle.model.WCNoticeMsgVo;
import com.velnevik.renlemex.context.ICContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知消息数据操作对象
 */
public class ICWCDbUtil {
    private static ICWCDbUtil mInstance;
    /**
     * Built once by init and then kept: getInstance calls init only while this is null, so a later
     * change of user id does not switch the database file.
     */
    private ICWCDbHelper mICWCDbHelper;

    private ICWCDbUtil() {

    }

    /**
     * Synchronized so that concurrent first calls share one instance and one helper.
     */
    public static synchronized ICWCDbUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ICWCDbUtil();
        }

        if (mInstance.getmICWCDbHelper() == null) {
            mInstance.init();
        }
        return mInstance;
    }

    private ICWCDbHelper getmICWCDbHelper() {
        return mICWCDbHelper;
    }

    private void init() {
        mICWCDbHelper = new ICWCDbHelper(ICContext.getInstance().getAndroidContext());
    }


    /**
     * The whole table is cleared first, even when msgs is null or empty, so the call replaces rows
     * rather than appending. The delete runs outside the transaction, so if an insert fails the
     * rollback leaves the table empty.
     */
    public long insertWCNoticeMessages(List<WCNoticeMsgVo> msgs) {
        long result = -1;
        try {
            SQLiteDatabase sdb = mICWCDbHelper.getWritableDatabase();
            String sqlall = "insert into wc_notice_msg_info ( msg_id , wc_id,type , title," +
                    "content , wc_name , create_time,user_id , read,has_verify) " +
                    "values(?,?,?,?,?,?,?,?,?,?)";
            sdb.execSQL("delete from wc_notice_msg_info");
            if (msgs != null && msgs.size() > 0) {
                try {
                    // One compiled statement is rebound for each row, and the transaction makes
                    // the whole batch a single commit instead of one commit per insert.
                    SQLiteStatement statType = sdb.compileStatement(sqlall);
                    sdb.beginTransaction();
                    try {
                    // Bind indices follow the column list in sqlall. Null text fields are stored
                    // as empty strings here, while buildAddValues leaves them NULL.
                    for (int i = 0; i < msgs.size(); i++) {
                        WCNoticeMsgVo vo = msgs.get(i);
                        statType.bindLong(1, vo.msgId);
                        statType.bindLong(2, vo.wcId);
                        statType.bindString(3, vo.type == null ? "" : vo.type);
                        statType.bindString(4, vo.title == null ? "" : vo.title + "");
                        statType.bindString(5, vo.content == null ? "" : vo.content + "");
                        statType.bindString(6, vo.wcName == null ? "" : vo.wcName + "");
                        statType.bindLong(7, vo.date);
                        statType.bindLong(8, vo.createBy);
                        statType.bindLong(9, vo.read);
                        statType.bindLong(10, vo.verify);
                        statType.executeInsert();
                    }
                    // Reached only if every insert succeeded. endTransaction then commits;
                    // otherwise it rolls back all rows inserted in this batch.
                    sdb.setTransactionSuccessful();
                    } finally {
                    sdb.endTransaction();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public long addWCNoticeMessage(WCNoticeMsgVo msg) {

        long result = -1;
        // Built before the database is opened, so a null msg throws before any connection is
        // taken.
        ContentValues values = buildAddValues(msg);
        SQLiteDatabase db = null;
        try {
            db = mICWCDbHelper.getWritableDatabase();
            // insert returns the new row id, or -1 if the insert fails.
            result = db.insert(ICWCNoticeMsgTableConfig.TABLE_NAME, null, values);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    public List<WCNoticeMsgVo> getWCNoticeMsgs() {
        List<WCNoticeMsgVo> voList = new ArrayList<WCNoticeMsgVo>();
        try {
            SQLiteDatabase db = mICWCDbHelper.getReadableDatabase();
            // No selection is given, so every row comes back, ordered by create_time descending.
            Cursor cursor = db.query(ICWCNoticeMsgTableConfig.TABLE_NAME, null, null, null,
                    null, null, ICWCNoticeMsgTableConfig.COLUMN_TIME + " desc");
            while (cursor.moveToNext()) {
                WCNoticeMsgVo vo = transformWCNoticeMsgCursorToVo(cursor);
                voList.add(vo);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return voList;
    }

    /**
     * Keyset paging: pass the create_time of the last row already shown to get up to limitSize
     * older rows. A limitSize of 20 becomes the limit clause "20". Because the comparison is
     * strict, rows that share the boundary time are left out.
     */
    public List<WCNoticeMsgVo> queryWCNoticeMsgVoByPage(long lastSendTime, int limitSize) {
        List<WCNoticeMsgVo> voList = new ArrayList<WCNoticeMsgVo>();
        try {
            SQLiteDatabase db = mICWCDbHelper.getReadableDatabase();
            String selection = ICWCNoticeMsgTableConfig.COLUMN_TIME + " < ? ";
            String[] selectionArgs = {lastSendTime + ""};

            Cursor cursor = db.query(ICWCNoticeMsgTableConfig.TABLE_NAME, null, selection,
                    selectionArgs, null, null, ICWCNoticeMsgTableConfig.COLUMN_TIME + " desc",
                    limitSize + "");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    WCNoticeMsgVo vo = transformWCNoticeMsgCursorToVo(cursor);
                    voList.add(vo);
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return voList;
    }

    /**
     * Text fields that are null or empty, and a createBy of zero or less, are skipped, so those
     * columns stay NULL. Every other field is always written.
     */
    public ContentValues buildAddValues(WCNoticeMsgVo vo) {
        ContentValues values = new ContentValues();
        values.put(ICWCNoticeMsgTableConfig.COLUMN_MSG_ID, vo.msgId);
        values.put(ICWCNoticeMsgTableConfig.COLUMN_WC_ID, vo.wcId);
        if (!TextUtils.isEmpty(vo.type)) {
            values.put(ICWCNoticeMsgTableConfig.COLUMN_TYPE, vo.type);
        }
        if (!TextUtils.isEmpty(vo.title)) {
            values.put(ICWCNoticeMsgTableConfig.COLUMN_TITLE, vo.title);
        }
        if (!TextUtils.isEmpty(vo.wcName)) {
            values.put(ICWCNoticeMsgTableConfig.COLUMN_WCNAME, vo.wcName);
        }
        if (!TextUtils.isEmpty(vo.content)) {
            values.put(ICWCNoticeMsgTableConfig.COLUMN_CONTENT, vo.content);
        }

        values.put(ICWCNoticeMsgTableConfig.COLUMN_TIME, vo.date);
        if (vo.createBy > 0) {
            values.put(ICWCNoticeMsgTableConfig.COLUMN_USERID, vo.createBy);
        }
        values.put(ICWCNoticeMsgTableConfig.COLUMN_READ, vo.read);
        values.put(ICWCNoticeMsgTableConfig.COLUMN_VERIFY, vo.verify);
        return values;
    }

    /**
     * Marks every row as read, since there is no where clause. Returns the number of rows changed,
     * or 0 if anything throws.
     */
    public long updateWCMsgStatus() {
        ContentValues values = new ContentValues();
        long result = 0;
        values.put(ICWCNoticeMsgTableConfig.COLUMN_READ, 1);
        try {
            SQLiteDatabase database = mICWCDbHelper.getWritableDatabase();
            result = database.update(ICWCNoticeMsgTableConfig.TABLE_NAME, values, null, null);
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sets has_verify to 1 only on rows matching both the circle id and the user id, with both
     * values bound as text arguments. Returns the number of rows changed, or 0 on error.
     */
    public long updateWCMsgVerify(long wcId, int createId) {
        ContentValues values = new ContentValues();
        long result = 0;
        values.put(ICWCNoticeMsgTableConfig.COLUMN_VERIFY, 1);
        try {
            SQLiteDatabase database = mICWCDbHelper.getWritableDatabase();

            String whereClause = ICWCNoticeMsgTableConfig.COLUMN_WC_ID
                    + " = ? and " + ICWCNoticeMsgTableConfig.COLUMN_USERID
                    + " = ? ";
            String[] whereArgs = {wcId + "", createId + ""};

            result = database.update(ICWCNoticeMsgTableConfig.TABLE_NAME, values, whereClause, whereArgs);
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads columns by position, so it depends on the column order in SQL_CREATE (_id at 0,
     * has_verify at 10) and on queries that select all columns. Adding or reordering columns means
     * updating these indices.
     */
    public WCNoticeMsgVo transformWCNoticeMsgCursorToVo(Cursor cursor) {
        WCNoticeMsgVo vo = new WCNoticeMsgVo();
        vo.id = cursor.getInt(0);
        vo.msgId = cursor.getLong(1);
        vo.wcId = cursor.getInt(2);
        vo.type = cursor.getString(3);
        vo.title = cursor.getString(4);
        vo.content = cursor.getString(5);
        vo.wcName = cursor.getString(6);
        vo.date = cursor.getLong(7);
        vo.createBy = cursor.getInt(8);
        vo.read = cursor.getInt(9);
        vo.verify = cursor.getInt(10);
        return vo;
    }

}
