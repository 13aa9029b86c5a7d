/*
 * Builds MessageUiVo objects from two sources: a server MessageRecord, and a messagetbl cursor row
 * read by MessageDBUtil.query. For a record, the base fields come from the record and attachment
 * details come from its content JSON; chat type, title and sender name are then looked up in the
 * local database. For a row, each needed column is read by name, and unknown mime type or send
 * status values fall back to TEXT and SEND_SUCCESS. The factory is a lazily created singleton with
 * no other state.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.CommandType;
import com.velnevik.renlemex.cmp.message.model.MessageType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.model.SendStatus;
import com.velnevik.renlemex.cmp.message.service.util.MessageUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;

/**
 * 由服务器的消息记录或 messagetbl 的一行生成界面用的 MessageUiVo
 */
public class MessageFactory {
    private static MessageFactory instance;

    private MessageFactory() {
    }

    public static synchronized MessageFactory getInstance() {
        if (instance == null) {
            instance = new MessageFactory();
        }
        return instance;
    }

    /**
     * 记录类型 1 为普通聊天消息（INFO），其余为通知；附件的信息在内容 JSON 中；
     * 会话类型、标题和发送人姓名取自本地的会话表与成员表
     */
    public MessageUiVo buildMessageUiVo(IcolleagueProtocol.MessageRecord record) {
        MessageUiVo vo = new MessageUiVo();
        vo.setMessageId(record.getMsgId());
        vo.setChatId(record.getChatId());
        vo.setSenderId(record.getSenderId());
        vo.setContent(record.getContent());
        vo.setSendTime(record.getSendTime());
        vo.setSendStatus(SendStatus.SEND_SUCCESS);
        // A missing record type counts as 1, so it becomes INFO.
        int type = record.getType() == null ? 1 : record.getType().getNumber();
        vo.setMessageType(type == 1 ? MessageType.INFO : MessageType.NOTIFY);
        // The mime type chosen here decides whether the JSON branch below runs; a null attachment
        // type gives TEXT and skips it.
        vo.setMimeType(mimeType(record.getAttachmentType()));
        if (record.getStatus() != null) {
            vo.setMessageStatus(record.getStatus().getNumber());
        }
        // EXPANDTEXT also enters this branch, so its content is parsed for the same attachment
        // keys.
        if (vo.getMimeType() != MimeType.TEXT) {
            String content = record.getContent();
            vo.setAttachId(MessageUtil.getStringFromJson(content, "attachId"));
            vo.setFileName(MessageUtil.getStringFromJson(content, "fileName"));
            vo.setVoiceTime(MessageUtil.getStringFromJson(content, "voiceTime"));
            vo.setMd5(MessageUtil.getStringFromJson(content, "md5"));
            // A fileSize that does not parse as a long gives 0 instead of failing the whole build.
            try {
                vo.setFileSize(Long.parseLong(MessageUtil.getStringFromJson(content, "fileSize")));
            } catch (NumberFormatException e) {
                vo.setFileSize(0);
            }
        }
        // PRIVATE is the default. fillFromLocalChat replaces it only when the chat row exists and
        // its stored type maps to a known ChatType.
        vo.setChatType(ChatType.PRIVATE);
        fillFromLocalChat(vo);
        return vo;
    }

    /**
     * Every attachment type other than the four listed becomes EXPANDTEXT.
     */
    private MimeType mimeType(IcolleagueProtocol.AttachmmentType type) {
        if (type == null) {
            return MimeType.TEXT;
        }
        switch (type) {
            case IMAGE:
                return MimeType.IMAGE;
            case AUDIO:
                return MimeType.AUDIO;
            case VIDEO:
                return MimeType.VIDEO;
            case APPLICATION:
                return MimeType.APPLICATION;
            default:
                return MimeType.EXPANDTEXT;
        }
    }

    /**
     * Opens its own helper for the cached user id and closes it in finally. It returns without any
     * lookup when there is no Android context or isDatabaseExists is false, so the vo keeps
     * PRIVATE, with no title and no sender name. A caught exception keeps whatever was filled
     * before it.
     */
    private void fillFromLocalChat(MessageUiVo vo) {
        Context context = ICContext.getInstance().getAndroidContext();
        if (context == null || !MessageDBOpenHelper.isDatabaseExists()) {
            return;
        }
        MessageDBOpenHelper helper = new MessageDBOpenHelper(context, CacheUtil.getInstance().getUserId());
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor chat = db.rawQuery("select chat_type, title from chatroomtbl where chat_id = ?",
                    new String[]{vo.getChatId()});
            // Each cursor is closed in its own finally, even if reading it throws.
            try {
                if (chat.moveToFirst()) {
                    ChatType chatType = ChatType.valueOf(chat.getInt(0));
                    if (chatType != null) {
                        vo.setChatType(chatType);
                    }
                    vo.setTitle(chat.getString(1));
                }
            } finally {
                chat.close();
            }
            // The sender name comes from the member row that matches both the chat and the sender;
            // with no such row, it stays unset.
            Cursor member = db.rawQuery("select user_name from chatmembertbl where chat_id = ? and contact_id = ?",
                    new String[]{vo.getChatId(), vo.getSenderId()});
            try {
                if (member.moveToFirst()) {
                    vo.setSenderName(member.getString(0));
                }
            } finally {
                member.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * messagetbl 的一行
     */
    public MessageUiVo bulidMessageUiVo(Cursor cursor) {
        MessageUiVo vo = new MessageUiVo();
        vo.setMessageId(cursor.getString(cursor.getColumnIndex("message_id")));
        vo.setMessageType(MessageType.valueOf(cursor.getInt(cursor.getColumnIndex("message_type"))));
        vo.setContent(cursor.getString(cursor.getColumnIndex("content")));
        vo.setSendTime(cursor.getLong(cursor.getColumnIndex("send_time")));
        vo.setRingShakeStatus(cursor.getInt(cursor.getColumnIndex("ring_shake_status")));
        vo.setChatId(cursor.getString(cursor.getColumnIndex("chat_id")));
        vo.setChatType(ChatType.valueOf(cursor.getInt(cursor.getColumnIndex("chat_type"))));
        vo.setAttachId(cursor.getString(cursor.getColumnIndex("attach_id")));
        vo.setSenderId(cursor.getString(cursor.getColumnIndex("sender_id")));
        vo.setSendStatus(sendStatus(cursor.getInt(cursor.getColumnIndex("send_status"))));
        vo.setCommandType(CommandType.valueOf(cursor.getInt(cursor.getColumnIndex("command_type"))));
        vo.setMessageStatus(cursor.getInt(cursor.getColumnIndex("message_status")));
        // Only a stored 1 reads as read.
        vo.setRead(cursor.getInt(cursor.getColumnIndex("is_read")) == 1);
        vo.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
        vo.setFilePath(cursor.getString(cursor.getColumnIndex("file_path")));
        vo.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
        vo.setVoiceTime(cursor.getString(cursor.getColumnIndex("voice_time")));
        vo.setFileSize(cursor.getLong(cursor.getColumnIndex("file_size")));
        vo.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("download_status")));
        MimeType mimeType = MimeType.valueOf(cursor.getInt(cursor.getColumnIndex("mime_type")));
        // An unknown stored mime type reads as TEXT.
        vo.setMimeType(mimeType == null ? MimeType.TEXT : mimeType);
        vo.setSenderName(cursor.getString(cursor.getColumnIndex("sender_name")));
        vo.setNoticeCount(cursor.getInt(cursor.getColumnIndex("notice_count")));
        return vo;
    }

    /**
     * Unknown stored values read as SEND_SUCCESS.
     */
    private SendStatus sendStatus(int value) {
        SendStatus status = SendStatus.valueOf(value);
        return status == null ? SendStatus.SEND_SUCCESS : status;
    }
}
