/*
 * Converts chat rows between the chatroomtbl layout, the ChatRoomEntity written to it, and the
 * ChatRoomVo and ChatRoomUiVo read from it. Enum fields are stored as integers and mapped back
 * through the model enums' valueOf, while booleans are stored as 1 or 0. It also builds the
 * combined system, app and work-circle conversations, whose chat id is the decimal value of their
 * ChatType. The single instance is created lazily and holds no state.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.content.ContentValues;
import android.database.Cursor;

import com.velnevik.renlemex.cmp.appstore.model.AppInfoVo;
import com.velnevik.renlemex.cmp.appstore.model.AppMsgVo;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.MessageType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.model.SendStatus;
import com.velnevik.renlemex.cmp.message.service.bean.OfficeAccountAttentionResponse;
import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.ChatRoomEntity;
import com.velnevik.renlemex.cmp.message.service.entity.MessageEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.MimeEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.SendEntityStatus;
import com.velnevik.renlemex.cmp.message.service.vo.ChatRoomUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.cmp.workingcircle.model.WCNoticeMsgVo;

/**
 * 会话在 chatroomtbl 的行、实体与界面对象之间的转换；系统消息、应用消息和工作圈通知也各成一个会话
 */
public class ChatFactory {
    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from each
     * making an instance.
     */
    private static ChatFactory instance;

    private ChatFactory() {
    }

    public static synchronized ChatFactory getInstance() {
        if (instance == null) {
            instance = new ChatFactory();
        }
        return instance;
    }

    /**
     * The three readers look each column up by name, so a cursor without that column yields index
     * -1 and the read fails.
     */
    private static int intOf(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    private static long longOf(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndex(column));
    }

    private static String textOf(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    /**
     * Reads every chatroomtbl column into a ChatRoomVo. Integer flags become true only when
     * exactly 1, so 2 or -1 read as false. Enum columns go through the model enums' valueOf, while
     * message_type is kept as its raw integer.
     */
    public ChatRoomVo setChatRoomVo(Cursor cursor) {
        ChatRoomVo vo = new ChatRoomVo();
        vo.setChatId(textOf(cursor, "chat_id"));
        vo.setCreaterId(textOf(cursor, "creater_id"));
        vo.setTitle(textOf(cursor, "title"));
        vo.setChatType(ChatType.valueOf(intOf(cursor, "chat_type")));
        vo.setLastAction(longOf(cursor, "last_action"));
        vo.setEnabled(intOf(cursor, "enabled") == 1);
        vo.setHeadPicPath(textOf(cursor, "head_pic_path"));
        vo.setNoticeCount(intOf(cursor, "notice_count"));
        vo.setSenderId(textOf(cursor, "sender_id"));
        vo.setSenderName(textOf(cursor, "sender_name"));
        vo.setContent(textOf(cursor, "content"));
        vo.setSendTime(longOf(cursor, "send_time"));
        vo.setMessageId(textOf(cursor, "message_id"));
        vo.setMessageType(intOf(cursor, "message_type"));
        vo.setIntroduction(textOf(cursor, "introduction"));
        vo.setVisibleToOuter(intOf(cursor, "visible_to_outer") == 1);
        vo.setTop(intOf(cursor, "is_top"));
        vo.setCreateTime(longOf(cursor, "create_time"));
        vo.setMimeType(MimeType.valueOf(intOf(cursor, "mime_type")));
        vo.setSendStatus(SendStatus.valueOf(intOf(cursor, "send_status")));
        vo.setVisible(intOf(cursor, "is_visible") == 1);
        vo.setMenu(textOf(cursor, "menu"));
        vo.setOrderNumber(intOf(cursor, "order_num"));
        vo.setDraft(textOf(cursor, "draft"));
        return vo;
    }

    /**
     * Fills the lighter ChatRoomUiVo: enabled, sender_id, message_id, message_type, create_time,
     * is_visible and order_num are not read, and draft goes to draftContent.
     */
    public ChatRoomUiVo setChatRoomUiVo(Cursor cursor) {
        ChatRoomUiVo vo = new ChatRoomUiVo();
        vo.setChatId(textOf(cursor, "chat_id"));
        vo.setCreaterId(textOf(cursor, "creater_id"));
        vo.setTitle(textOf(cursor, "title"));
        vo.setChatType(ChatType.valueOf(intOf(cursor, "chat_type")));
        vo.setLastAction(longOf(cursor, "last_action"));
        vo.setHeadPicPath(textOf(cursor, "head_pic_path"));
        vo.setNoticeCount(intOf(cursor, "notice_count"));
        vo.setSenderName(textOf(cursor, "sender_name"));
        vo.setContent(textOf(cursor, "content"));
        vo.setSendTime(longOf(cursor, "send_time"));
        vo.setIntroduction(textOf(cursor, "introduction"));
        vo.setOuterVisible(intOf(cursor, "visible_to_outer") == 1);
        vo.setTop(intOf(cursor, "is_top"));
        vo.setMimeType(MimeType.valueOf(intOf(cursor, "mime_type")));
        vo.setSendStatus(SendStatus.valueOf(intOf(cursor, "send_status")));
        vo.setMenu(textOf(cursor, "menu"));
        vo.setDraftContent(textOf(cursor, "draft"));
        return vo;
    }

    /**
     * Turns a full entity into a complete chatroomtbl row. Null enums fall back to defaults so the
     * integer columns are always written: a null chat type stores PRIVATE's value, a null message
     * type INFO (1), a null mime type TEXT (1) and a null send status SEND_SUCCESS (1).
     */
    public ContentValues setContentValues(ChatRoomEntity entity) {
        ContentValues cv = new ContentValues();
        cv.put("chat_id", entity.getChatId());
        cv.put("creater_id", entity.getCreaterId());
        cv.put("title", entity.getTitle());
        cv.put("chat_type", entity.getChatType() == null ? ChatEntityType.PRIVATE.getValue() : entity.getChatType().getValue());
        cv.put("last_action", entity.getLastAction());
        cv.put("enabled", entity.isEnabled() ? 1 : 0);
        cv.put("head_pic_path", entity.getHeadPicPath());
        cv.put("notice_count", entity.getNoticeCount());
        cv.put("sender_id", entity.getSenderId());
        cv.put("sender_name", entity.getSenderName());
        cv.put("content", entity.getContent());
        cv.put("send_time", entity.getSendTime());
        cv.put("message_id", entity.getMessageId());
        cv.put("message_type", entity.getMessageType() == null ? MessageEntityType.INFO.getValue() : entity.getMessageType().getValue());
        cv.put("introduction", entity.getIntroduction());
        cv.put("visible_to_outer", entity.isVisibleToOuter() ? 1 : 0);
        cv.put("is_top", entity.getTop());
        cv.put("create_time", entity.getCreateTime());
        cv.put("mime_type", entity.getMimeType() == null ? MimeEntityType.TEXT.getValue() : entity.getMimeType().getValue());
        cv.put("send_status", entity.getSendStatus() == null ? SendEntityStatus.SEND_SUCCESS.getValue() : entity.getSendStatus().getValue());
        cv.put("is_visible", entity.isVisible() ? 1 : 0);
        cv.put("menu", entity.getMenu());
        cv.put("order_num", entity.getOrderNumber());
        cv.put("draft", entity.getDraft());
        return cv;
    }

    /**
     * 会话的最后一条消息（会话列表上显示的内容）
     */
    public ContentValues setContentValues(MessageUiVo message) {
        // Builds a partial row that updates only a chat's last-message columns. last_action is set
        // to the message's send time, so the chat's last activity matches its newest message.
        ContentValues cv = new ContentValues();
        cv.put("sender_id", message.getSenderId());
        cv.put("sender_name", message.getSenderName());
        cv.put("content", message.getContent());
        cv.put("send_time", message.getSendTime());
        cv.put("last_action", message.getSendTime());
        cv.put("message_id", message.getMessageId());
        // Null enums are left out rather than defaulted, so an update keeps the stored message
        // type, mime type and send status instead of overwriting them.
        if (message.getMessageType() != null) {
            cv.put("message_type", message.getMessageType().getValue());
        }
        if (message.getMimeType() != null) {
            cv.put("mime_type", message.getMimeType().getValue());
        }
        if (message.getSendStatus() != null) {
            cv.put("send_status", message.getSendStatus().getVlaue());
        }
        return cv;
    }

    /**
     * Maps a ChatRoomVo back to an entity, carrying enum fields across by their integer value; for
     * example, a MimeType whose value is 2 becomes MimeEntityType.IMAGE. A number with no entity
     * constant gives null, and setContentValues then stores that field's default.
     */
    public ChatRoomEntity setChatRoomEntity(ChatRoomVo vo) {
        ChatRoomEntity entity = new ChatRoomEntity();
        entity.setChatId(vo.getChatId());
        entity.setCreaterId(vo.getCreaterId());
        entity.setTitle(vo.getTitle());
        // A null chat type stays null here; setContentValues later stores PRIVATE's value for it.
        if (vo.getChatType() != null) {
            entity.setChatType(ChatEntityType.valueOf(vo.getChatType().getVlaue()));
        }
        entity.setLastAction(vo.getLastAction());
        entity.setEnabled(vo.isEnabled());
        entity.setHeadPicPath(vo.getHeadPicPath());
        entity.setNoticeCount(vo.getNoticeCount());
        entity.setSenderId(vo.getSenderId());
        entity.setSenderName(vo.getSenderName());
        entity.setContent(vo.getContent());
        entity.setSendTime(vo.getSendTime());
        entity.setMessageId(vo.getMessageId());
        entity.setIntroduction(vo.getIntroduction());
        entity.setVisibleToOuter(vo.isVisibleToOuter());
        entity.setTop(vo.getTop());
        entity.setCreateTime(vo.getCreateTime());
        if (vo.getMimeType() != null) {
            entity.setMimeType(MimeEntityType.valueOf(vo.getMimeType().getValue()));
        }
        if (vo.getSendStatus() != null) {
            entity.setSendStatus(SendEntityStatus.valueOf(vo.getSendStatus().getVlaue()));
        }
        entity.setVisible(vo.isVisible());
        entity.setMenu(vo.getMenu());
        entity.setOrderNumber(vo.getOrderNumber());
        entity.setDraft(vo.getDraft());
        return entity;
    }

    /**
     * 系统消息会话：最近一条系统消息与未读数
     */
    public ChatRoomUiVo setSysChatRoomUiVo(MessageUiVo message, int unReadNum) {
        // The chat id is the SYS type's value as text. The unread count is set even when message
        // is null, so an empty system conversation still shows its count, with no content or time.
        ChatRoomUiVo vo = new ChatRoomUiVo();
        vo.setChatId(String.valueOf(ChatType.SYS.getVlaue()));
        vo.setChatType(ChatType.SYS);
        vo.setTitle("系统消息");
        vo.setNoticeCount(unReadNum);
        if (message != null) {
            vo.setContent(message.getContent());
            vo.setSendTime(message.getSendTime());
            vo.setLastAction(message.getSendTime());
            vo.setMimeType(message.getMimeType());
        }
        return vo;
    }

    /**
     * 应用消息会话：最近一条应用消息与是否有未读（1 有，0 无）
     */
    public ChatRoomUiVo setAppMsgChatRoomUiVo(AppMsgVo msg, int unRead) {
        // Content is shown as "app name:title", so an app named A with a message titled T gives
        // "A:T". With a null msg, only the id, type, title and unread flag are set.
        ChatRoomUiVo vo = new ChatRoomUiVo();
        vo.setChatId(String.valueOf(ChatType.APP.getVlaue()));
        vo.setChatType(ChatType.APP);
        vo.setTitle("应用消息");
        vo.setNoticeCount(unRead);
        if (msg != null) {
            vo.setContent(msg.getAppName() + ":" + msg.getTitle());
            vo.setSendTime(msg.getSendTime());
            vo.setLastAction(msg.getSendTime());
            vo.setAppcode(msg.getAppCode());
        }
        return vo;
    }

    /**
     * 一个应用自己的消息入口
     */
    public ChatRoomUiVo setAppMsgChatRoomUiVo(AppInfoVo app) {
        // Uses the app code rather than the APP type value as the chat id, and carries the install
        // URL as the URL to open.
        ChatRoomUiVo vo = new ChatRoomUiVo();
        vo.setChatId(app.getAppCode());
        vo.setChatType(ChatType.APP);
        vo.setTitle(app.getAppName());
        vo.setHeadPicPath(app.getIconUrl());
        vo.setOpenUrl(app.getInstallUrl());
        vo.setAppcode(app.getAppCode());
        return vo;
    }

    /**
     * Builds a subscription chat entity from a follow response. last_action is stamped with the
     * current time in milliseconds, and the chat starts enabled and visible. Enums left unset stay
     * null and get setContentValues' defaults when stored.
     */
    public ChatRoomEntity buildChatRoomEntity(OfficeAccountAttentionResponse.DataEntity data) {
        ChatRoomEntity entity = new ChatRoomEntity();
        entity.setChatId(data.chatId);
        entity.setCreaterId(data.createrId);
        entity.setTitle(data.title);
        entity.setChatType(ChatEntityType.SUBSCRIBE);
        entity.setIntroduction(data.introduction);
        entity.setMenu(data.menu);
        entity.setCreateTime(data.createTime);
        entity.setLastAction(System.currentTimeMillis());
        entity.setEnabled(true);
        entity.setVisible(true);
        return entity;
    }

    /**
     * Builds the combined app conversation row from the newest app message. Like
     * setAppMsgChatRoomUiVo, it uses the APP type value as chat id and "name:title" as content,
     * and it also records the message id.
     */
    public ChatRoomEntity buildChatRoomEntityByAppMsg(AppMsgVo msg) {
        ChatRoomEntity entity = new ChatRoomEntity();
        entity.setChatId(String.valueOf(ChatType.APP.getVlaue()));
        entity.setTitle("应用消息");
        entity.setChatType(ChatEntityType.APP);
        entity.setContent(msg.getAppName() + ":" + msg.getTitle());
        entity.setSendTime(msg.getSendTime());
        entity.setLastAction(msg.getSendTime());
        entity.setMessageId(msg.getMessageId());
        entity.setEnabled(true);
        entity.setVisible(true);
        return entity;
    }

    /**
     * Builds the combined work-circle conversation row from a notice; the notice date serves as
     * both send time and last action, and the numeric msgId is stored as text.
     */
    public ChatRoomEntity buildChatRoomEntityByWc(WCNoticeMsgVo msg) {
        ChatRoomEntity entity = new ChatRoomEntity();
        entity.setChatId(String.valueOf(ChatType.WC.getVlaue()));
        entity.setTitle("工作圈");
        entity.setChatType(ChatEntityType.WC);
        entity.setContent(msg.title);
        entity.setSendTime(msg.date);
        entity.setLastAction(msg.date);
        entity.setMessageId(String.valueOf(msg.msgId));
        entity.setEnabled(true);
        entity.setVisible(true);
        return entity;
    }
}
