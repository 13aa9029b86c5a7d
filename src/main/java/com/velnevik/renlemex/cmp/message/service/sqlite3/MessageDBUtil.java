/*
 * Reads and writes messages in messagetbl and per-chat sync times in message_history_tbl, through
 * a lazily created singleton built on BaseDBUtil. Public methods go through the private helpers
 * query, queryLong, update and delete, or through an inline replace; each of these opens a
 * database from BaseDBUtil, runs one statement and closes the database in finally, so no
 * connection is held between calls. Exceptions are printed and turned into defaults: -1 for
 * writes, 0 for scalar reads, and an empty or partly filled list for queries. Rows become
 * MessageUiVo objects through MessageFactory.bulidMessageUiVo.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.service.entity.SendEntityStatus;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.SearchFliterVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息表 messagetbl 与会话同步表 message_history_tbl 的读写；系统消息是会话类型为 SYS 的消息
 */
public class MessageDBUtil extends BaseDBUtil {
    /**
     * chat_type is stored as an integer, but selection arguments are strings, so the SYS value is
     * converted once here.
     */
    private static final String SYS = String.valueOf(ChatType.SYS.getVlaue());

    private MessageDBUtil() {
    }

    /**
     * init runs only once, right after the instance is created and before it is handed out.
     */
    public static synchronized MessageDBUtil getInstance() {
        if (msgInstance == null) {
            msgInstance = new MessageDBUtil();
            msgInstance.init();
        }
        return msgInstance;
    }

    /**
     * 写入（或替换）一条消息
     */
    public long addMessage(MessageUiVo message) {
        // replace inserts the row, or on a unique-key conflict removes the old row and inserts
        // this one. It returns the new row id, or -1 when it fails.
        ContentValues cv = new ContentValues();
        cv.put("message_id", message.getMessageId());
        // Null enum fields fall back to fixed defaults: message_type 1, chat_type PRIVATE,
        // send_status SEND_SUCCESS, command_type 0 and mime_type 1.
        cv.put("message_type", message.getMessageType() == null ? 1 : message.getMessageType().getValue());
        cv.put("content", message.getContent());
        cv.put("send_time", message.getSendTime());
        cv.put("ring_shake_status", message.getRingShakeStatus());
        cv.put("chat_id", message.getChatId());
        cv.put("chat_type", message.getChatType() == null ? ChatType.PRIVATE.getVlaue() : message.getChatType().getVlaue());
        cv.put("attach_id", message.getAttachId());
        cv.put("sender_id", message.getSenderId());
        cv.put("send_status", message.getSendStatus() == null ? SendEntityStatus.SEND_SUCCESS.getValue() : message.getSendStatus().getVlaue());
        cv.put("command_type", message.getCommandType() == null ? 0 : message.getCommandType().getValue());
        cv.put("message_status", message.getMessageStatus());
        cv.put("is_read", message.isRead() ? 1 : 0);
        cv.put("file_name", message.getFileName());
        cv.put("file_path", message.getFilePath());
        cv.put("md5", message.getMd5());
        cv.put("voice_time", message.getVoiceTime());
        cv.put("file_size", message.getFileSize());
        cv.put("download_status", message.getDownloadStatus());
        cv.put("mime_type", message.getMimeType() == null ? 1 : message.getMimeType().getValue());
        cv.put("sender_name", message.getSenderName());
        cv.put("notice_count", message.getNoticeCount());
        // Stays -1 when opening the database or the replace throws.
        long result = -1;
        SQLiteDatabase db = null;
        try {
            db = getmWriteDataBase();
            result = db.replace(MessageDBOpenHelper.MESSAGE_TBL, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Returns the number of rows changed, or -1 when an exception is caught. This differs from 0,
     * which means no row matched.
     */
    private long update(String table, ContentValues cv, String where, String[] args) {
        long result = -1;
        SQLiteDatabase db = null;
        try {
            db = getmWriteDataBase();
            result = db.update(table, cv, where, args);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Always targets messagetbl. Returns the number of rows deleted, or -1 on a caught exception.
     */
    private long delete(String where, String[] args) {
        long result = -1;
        SQLiteDatabase db = null;
        try {
            db = getmWriteDataBase();
            result = db.delete(MessageDBOpenHelper.MESSAGE_TBL, where, args);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Null columns selects every column, which bulidMessageUiVo needs because it looks each column
     * up by name. A null orderBy or limit means no ordering or no limit. If a row fails to
     * convert, the rows read before it are still returned.
     */
    private ArrayList<MessageUiVo> query(String where, String[] args, String orderBy, String limit) {
        ArrayList<MessageUiVo> list = new ArrayList<MessageUiVo>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getmReadDataBase();
            cursor = db.query(MessageDBOpenHelper.MESSAGE_TBL, null, where, args, null, null, orderBy, limit);
            while (cursor.moveToNext()) {
                list.add(MessageFactory.getInstance().bulidMessageUiVo(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

    /**
     * Returns the first column of the first row, or 0 when no row comes back or an exception is
     * caught.
     */
    private long queryLong(String sql, String[] args) {
        long value = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getmReadDataBase();
            cursor = db.rawQuery(sql, args);
            if (cursor.moveToFirst()) {
                value = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return value;
    }

    public MessageUiVo queryMessageUiById(String messageId) {
        ArrayList<MessageUiVo> list = query("message_id = ?", new String[]{messageId}, null, null);
        // With several matches, the first row the query yields is returned, with no ordering.
        return list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<MessageUiVo> queryMessagesByChatId(String chatId) {
        // Oldest first, unlike the paging queries below, which return newest first.
        return query("chat_id = ?", new String[]{chatId}, "send_time", null);
    }

    /**
     * 会话最近的 limitSize 条消息（发送时间不早于 lastSendTime 的全部，至少 limitSize 条），新的在前（调用方倒过来显示）
     */
    public ArrayList<MessageUiVo> queryFirstPageMessagesByChatId(String chatId, long lastSendTime, int limitSize) {
        // Example with limitSize 20: if only 5 messages are at or after lastSendTime, the second
        // query replaces them with the chat's newest 20. If 30 are, all 30 are returned and
        // nothing is capped.
        ArrayList<MessageUiVo> list = query("chat_id = ? and send_time >= ?", new String[]{chatId, String.valueOf(lastSendTime)},
                "send_time desc", null);
        if (list.size() < limitSize) {
            list = query("chat_id = ?", new String[]{chatId}, "send_time desc", String.valueOf(limitSize));
        }
        return list;
    }

    /**
     * lastSendTime 之前的 limitSize 条消息，新的在前
     */
    public ArrayList<MessageUiVo> queryPageMessagesByChatId(String chatId, long lastSendTime, int limitSize) {
        // The strict less-than leaves out any message sent exactly at lastSendTime. With limit 20
        // this returns the 20 newest messages before that time.
        return query("chat_id = ? and send_time < ?", new String[]{chatId, String.valueOf(lastSendTime)},
                "send_time desc", String.valueOf(limitSize));
    }

    /**
     * 会话最后一条消息的时间，没有消息时为 0
     */
    public long queryLastChatRoomTime(String chatId) {
        return queryLong("select max(send_time) from messagetbl where chat_id = ?", new String[]{chatId});
    }

    /**
     * 会话最近一次同步的时间
     */
    public long getMessageOperateime(String chatId) {
        // Returns 0 when the chat has no row in message_history_tbl.
        return queryLong("select last_operate_time from message_history_tbl where chat_id = ?", new String[]{chatId});
    }

    /**
     * Writes the chat id and both times as one row through replace; getMessageOperateime reads
     * last_operate_time back from it. Returns the row id, or -1 on failure.
     */
    public long updateMessageOperateTime(String chatId, long operateTime, long messageTime) {
        ContentValues cv = new ContentValues();
        cv.put("chat_id", chatId);
        cv.put("last_operate_time", operateTime);
        cv.put("last_message_time", messageTime);
        long result = -1;
        SQLiteDatabase db = null;
        try {
            db = getmWriteDataBase();
            result = db.replace(MessageDBOpenHelper.MESSAGE_HISTORY_TBL, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * 文字内容含关键字、且会话类型在搜索范围内的消息
     */
    public ArrayList<MessageUiVo> queryMessagesByKeyWord(String keyword, SearchFliterVo fliter) {
        ArrayList<MessageUiVo> result = new ArrayList<MessageUiVo>();
        List<Integer> types = fliter.getChatTypes();
        // The keyword is a bound argument wrapped in %, so it matches anywhere in the content. All
        // matches are loaded newest first, and the chat-type filter runs in Java afterwards,
        // dropping messages whose chat type is null.
        for (MessageUiVo message : query("content like ?", new String[]{"%" + keyword + "%"}, "send_time desc", null)) {
            if (message.getChatType() != null && types.contains(message.getChatType().getVlaue())) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * 会话中某类（mimeType 数值）内容含关键字的最近一条消息；没有时为 null
     */
    public MessageUiVo queryExpandMessageUiVoByChatIdAndKeyword(String chatId, int mimeType, String keyword) {
        // A limit of "1" combined with newest-first ordering yields only the most recent match.
        ArrayList<MessageUiVo> list = query("chat_id = ? and mime_type = ? and content like ?",
                new String[]{chatId, String.valueOf(mimeType), "%" + keyword + "%"}, "send_time desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public long updateAttachMessage(String messageId, String attachId) {
        ContentValues cv = new ContentValues();
        cv.put("attach_id", attachId);
        // Returns 0 when no message has that id.
        return update(MessageDBOpenHelper.MESSAGE_TBL, cv, "message_id = ?", new String[]{messageId});
    }

    /**
     * 更新发送结果；sendTime 为 0 时保留原时间
     */
    public long updateSendMessage(String messageId, long sendTime, SendEntityStatus status) {
        ContentValues cv = new ContentValues();
        cv.put("send_status", status.getValue());
        // Any value of 0 or below leaves send_time untouched, not just 0.
        if (sendTime > 0) {
            cv.put("send_time", sendTime);
        }
        return update(MessageDBOpenHelper.MESSAGE_TBL, cv, "message_id = ?", new String[]{messageId});
    }

    /**
     * 服务器确认后把临时编号换成服务器的编号
     */
    public long updateSendMessage(String tempMessageId, String remoteMessageId, long sendTime, SendEntityStatus status) {
        ContentValues cv = new ContentValues();
        // After this, queries by tempMessageId no longer find the row; it is found by
        // remoteMessageId instead.
        cv.put("message_id", remoteMessageId);
        cv.put("send_status", status.getValue());
        if (sendTime > 0) {
            cv.put("send_time", sendTime);
        }
        return update(MessageDBOpenHelper.MESSAGE_TBL, cv, "message_id = ?", new String[]{tempMessageId});
    }

    public long deleteMessageByChatRoom(String chatId) {
        return delete("chat_id = ?", new String[]{chatId});
    }

    /**
     * Deletes one id per statement, opening and closing the database each time. Failures (-1)
     * count as 0, so the sum is the number of rows actually deleted: results 1, -1 and 0 for three
     * ids give 1.
     */
    public long deleteMessages(List<String> messageIds) {
        long count = 0;
        for (String id : messageIds) {
            count += Math.max(0, delete("message_id = ?", new String[]{id}));
        }
        return count;
    }

    public ArrayList<MessageUiVo> querySysMessageList() {
        // Newest first, with no limit.
        return query("chat_type = ?", new String[]{SYS}, "send_time desc", null);
    }

    public MessageUiVo queryRcentSysMessage() {
        ArrayList<MessageUiVo> list = query("chat_type = ?", new String[]{SYS}, "send_time desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int queryUnreadSysMessageNum() {
        // Counts only unread rows with the SYS chat type; the long count is cast to int.
        return (int) queryLong("select count(*) from messagetbl where chat_type = ? and is_read = 0", new String[]{SYS});
    }

    /**
     * 把系统消息都标为已读，返回改动的条数
     */
    public long readSysMessages() {
        ContentValues cv = new ContentValues();
        cv.put("is_read", 1);
        // The is_read = 0 condition keeps rows that are already read out of the returned count.
        return update(MessageDBOpenHelper.MESSAGE_TBL, cv, "chat_type = ? and is_read = 0", new String[]{SYS});
    }

    /**
     * 处理过的系统消息记下处理结果
     */
    public long updateSysMessageList(String messageId, int messageStatus) {
        ContentValues cv = new ContentValues();
        cv.put("message_status", messageStatus);
        // The chat-type condition leaves a non-system message with the same id untouched.
        return update(MessageDBOpenHelper.MESSAGE_TBL, cv, "message_id = ? and chat_type = ?", new String[]{messageId, SYS});
    }

    public long delSysMessageList() {
        // Removes every system message from messagetbl and returns the count, or -1 on failure.
        return delete("chat_type = ?", new String[]{SYS});
    }
}
