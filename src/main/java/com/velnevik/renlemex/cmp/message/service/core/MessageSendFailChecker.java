/*
 * At startup, resets messages stuck in the sending state to failed in both the message table and
 * the chat room table of the current user's database. It opens its own helper for the current user
 * id, runs the two updates and then closes the helper.
 */
package com.velnevik.renlemex.cmp.message.service.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velnevik.renlemex.cmp.message.service.entity.SendEntityStatus;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBOpenHelper;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;

/**
 * 应用重新启动时，上次退出前仍在“发送中”的消息已不会再发出：把它们改为发送失败，界面上可重发
 */
public class MessageSendFailChecker {
    private static MessageSendFailChecker instance;

    private MessageSendFailChecker() {
    }

    public static synchronized MessageSendFailChecker getInstance() {
        if (instance == null) {
            instance = new MessageSendFailChecker();
        }
        return instance;
    }

    public void resetSendFailMessages() {
        Context context = ICContext.getInstance().getAndroidContext();
        // If there is no Android context or no database file yet, there is nothing to reset, and
        // no empty database is created.
        if (context == null || !MessageDBOpenHelper.isDatabaseExists()) {
            return;
        }
        // A separate helper from MessageDBUtil's; the finally block closes it even if an update
        // throws.
        MessageDBOpenHelper helper = new MessageDBOpenHelper(context, CacheUtil.getInstance().getUserId());
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("send_status", SendEntityStatus.SEND_FAIL.getValue());
            // The status is matched by its stored integer value, passed as a bind argument.
            String[] sending = new String[]{String.valueOf(SendEntityStatus.SENDING.getValue())};
            db.update(MessageDBOpenHelper.MESSAGE_TBL, values, "send_status = ?", sending);
            // The same reset is applied to the chat room table, so its last-message state matches
            // the messages.
            db.update(MessageDBOpenHelper.CHAT_ROOM_TBL, values, "send_status = ?", sending);
        } finally {
            helper.close();
        }
    }
}
