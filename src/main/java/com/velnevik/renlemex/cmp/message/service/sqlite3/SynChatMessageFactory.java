/*
 * Reads one message_history_tbl cursor row, of the kind written by
 * MessageDBUtil.updateMessageOperateTime, into a SynChatMessageVo holding the chat id and its last
 * operate and message times. The factory is a lazily created singleton.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.database.Cursor;

import com.velnevik.renlemex.cmp.message.service.vo.SynChatMessageVo;

/**
 * message_history_tbl 的一行转成会话同步记录
 */
public class SynChatMessageFactory {
    private static SynChatMessageFactory instance;

    private SynChatMessageFactory() {
    }

    public static synchronized SynChatMessageFactory getInstance() {
        if (instance == null) {
            instance = new SynChatMessageFactory();
        }
        return instance;
    }

    /**
     * Columns are looked up by name, so the cursor must include all three.
     */
    public SynChatMessageVo setSynChatMessageVo(Cursor cursor) {
        SynChatMessageVo vo = new SynChatMessageVo();
        vo.setChatId(cursor.getString(cursor.getColumnIndex("chat_id")));
        vo.setLastOperateTime(cursor.getLong(cursor.getColumnIndex("last_operate_time")));
        vo.setLastMessageTime(cursor.getLong(cursor.getColumnIndex("last_message_time")));
        return vo;
    }
}
