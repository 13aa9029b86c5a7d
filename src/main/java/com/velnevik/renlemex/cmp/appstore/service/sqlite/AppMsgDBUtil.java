/*
 * Reads and writes the app message table through the connection held by AppMsgManager, pairing
 * each open with a close in a finally block so its open count stays balanced. query is the one
 * reader, returning messages newest first by send_time, and the latest-message, single-message and
 * unread-count lookups are built on it; update backs both read-mark methods. When no manager is
 * set, each method returns an empty result, -1, or does nothing.
 */
package com.velnevik.renlemex.cmp.appstore.service.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velnevik.renlemex.cmp.appstore.model.AppMsgVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用消息表的读写（经 AppMsgManager 的共享连接）
 */
public class AppMsgDBUtil {
    private static AppMsgDBUtil instance;

    public static synchronized AppMsgDBUtil getInstance() {
        if (instance == null) {
            instance = new AppMsgDBUtil();
        }
        return instance;
    }

    public synchronized void destory() {
        instance = null;
    }

    private SQLiteDatabase open() {
        return AppMsgManager.getInstance() == null ? null : AppMsgManager.getInstance().openDatabase();
    }

    private void close() {
        if (AppMsgManager.getInstance() != null) {
            AppMsgManager.getInstance().closeDatabase();
        }
    }

    public long addAppNoticeMessage(AppMsgVo msg) {
        SQLiteDatabase db = open();
        if (db == null) {
            return -1;
        }
        // Writes have no catch: a failure reaches the caller after close runs.
        try {
            ContentValues cv = new ContentValues();
            cv.put("message_id", msg.getMessageId());
            cv.put("app_code", msg.getAppCode());
            cv.put("app_name", msg.getAppName());
            cv.put("title", msg.getTitle());
            cv.put("content", msg.getContent());
            cv.put("target_url", msg.getTargetUrl());
            cv.put("send_time", msg.getSendTime());
            cv.put("is_read", msg.getRead() ? 1 : 0);
            // replace removes any row that clashes on a unique key before inserting, so a resent
            // message overwrites its stored copy when message_id is such a key; it returns the row
            // id, or -1 on failure.
            return db.replace(AppStoreDBOpenHelper.APP_MSG_TBL, null, cv);
        } finally {
            close();
        }
    }

    public List<AppMsgVo> query(String where, String[] args, String limit) {
        List<AppMsgVo> list = new ArrayList<AppMsgVo>();
        SQLiteDatabase db = open();
        if (db == null) {
            return list;
        }
        Cursor cursor = null;
        try {
            // The limit string goes straight to SQLite, null meaning no limit; "1" keeps only the
            // first row of the newest-first order.
            cursor = db.query(AppStoreDBOpenHelper.APP_MSG_TBL, null, where, args, null, null, "send_time desc", limit);
            while (cursor.moveToNext()) {
                AppMsgVo vo = new AppMsgVo();
                vo.setMessageId(cursor.getString(cursor.getColumnIndex("message_id")));
                vo.setAppCode(cursor.getString(cursor.getColumnIndex("app_code")));
                vo.setAppName(cursor.getString(cursor.getColumnIndex("app_name")));
                vo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                vo.setContent(cursor.getString(cursor.getColumnIndex("content")));
                vo.setTargetUrl(cursor.getString(cursor.getColumnIndex("target_url")));
                vo.setSendTime(cursor.getLong(cursor.getColumnIndex("send_time")));
                vo.setRead(cursor.getInt(cursor.getColumnIndex("is_read")) == 1);
                list.add(vo);
            }
        } catch (Exception e) {
            // Failures are printed and the rows read so far are returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return list;
    }

    public AppMsgVo queryLatestAppMessage() {
        // No filter with limit "1" yields the message with the largest send_time, or null when the
        // table is empty.
        List<AppMsgVo> list = query(null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public AppMsgVo queryMessage(String messageId) {
        List<AppMsgVo> list = query("message_id = ?", new String[]{messageId}, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int queryUnreadNum() {
        // Counts by loading every unread row and taking the list size; gives 0 when no manager is
        // set.
        return query("is_read = 0", null, null).size();
    }

    private void update(ContentValues cv, String where, String[] args) {
        SQLiteDatabase db = open();
        if (db == null) {
            return;
        }
        try {
            db.update(AppStoreDBOpenHelper.APP_MSG_TBL, cv, where, args);
        } finally {
            close();
        }
    }

    public void updateAllAppMsgRead() {
        ContentValues cv = new ContentValues();
        cv.put("is_read", 1);
        // No where clause, so every row in the table is marked read.
        update(cv, null, null);
    }

    public void updateAppMsgReadStatus(String messageId, boolean isRead) {
        ContentValues cv = new ContentValues();
        cv.put("is_read", isRead ? 1 : 0);
        // A message id with no matching row changes nothing.
        update(cv, "message_id = ?", new String[]{messageId});
    }

    public void deleteAllMsg() {
        SQLiteDatabase db = open();
        if (db == null) {
            return;
        }
        try {
            // A null where clause deletes every message row.
            db.delete(AppStoreDBOpenHelper.APP_MSG_TBL, null, null);
        } finally {
            close();
        }
    }
}
