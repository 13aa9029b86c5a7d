/*
 * Writes messages the current user sends, and their attachments, into the local database, and
 * keeps each chat's row in the chat list in step. Each message-adding method builds a MessageUiVo
 * through outgoing(), which fills the sender from CacheUtil and marks it read, then stores it with
 * MessageDBUtil; attachment messages add file fields on top. The attach-adding methods separately
 * record the file in AttachDBUtil, and updateChatRoom puts the sent message onto the chat's row.
 * The rest read chats from ChatDBUtil or clear unread counts.
 */
package com.velnevik.renlemex.cmp.message.service.core;

import android.text.TextUtils;

import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.MessageType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.model.SendStatus;
import com.velnevik.renlemex.cmp.message.service.entity.AttachEntity;
import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.MimeEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.SendEntityStatus;
import com.velnevik.renlemex.cmp.message.service.sqlite3.AttachDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.cmp.message.service.vo.ChatRoomUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.utils.CacheUtil;

import java.util.ArrayList;

/**
 * 会话与消息在本地库中的保存：发出的消息先以“发送中”存入，会话列表上的最后消息随之更新
 */
public class ChatRoomControlLocalService {

    /**
     * Builds the common part of a sent message: type INFO, the sender id and Chinese name from
     * CacheUtil, and read set to true, so the user's own message is stored as already read. The
     * status goes from SendEntityStatus to SendStatus by number, e.g. 0 becomes SENDING; a number
     * SendStatus does not define leaves the status null.
     */
    private MessageUiVo outgoing(String chatId, ChatEntityType chatType, MimeType mimeType, String content,
                                 String messageId, long sendTime, SendEntityStatus status) {
        MessageUiVo vo = new MessageUiVo();
        vo.setChatId(chatId);
        // a message takes its chat's type (the chat screens name COLLEAGUE for every chat); the caller's without a stored chat
        ChatType stored = ChatDBUtil.getInstance().queryChatRoomById(chatId).getChatType();
        // The fallback maps ChatEntityType to ChatType by number, so both enums must keep the same
        // numbers; a number ChatType lacks yields null.
        vo.setChatType(stored != null ? stored : ChatType.valueOf(chatType.getValue()));
        vo.setMimeType(mimeType);
        vo.setMessageType(MessageType.INFO);
        vo.setContent(content);
        vo.setMessageId(messageId);
        vo.setSendTime(sendTime);
        vo.setSendStatus(SendStatus.valueOf(status.getValue()));
        vo.setSenderId(CacheUtil.getInstance().getUserId());
        vo.setSenderName(CacheUtil.getInstance().getChineseName());
        vo.setRead(true);
        return vo;
    }

    /**
     * Shared by the image, video, file and audio senders: the file name is also the message
     * content, and voiceTime is null except for audio.
     */
    private void addAttachMessage(String chatId, ChatEntityType chatType, MimeType mimeType, String attachId,
                                  String fileName, String filePath, String md5, String voiceTime, String messageId,
                                  long sendTime, SendEntityStatus status) {
        MessageUiVo vo = outgoing(chatId, chatType, mimeType, fileName, messageId, sendTime, status);
        vo.setAttachId(attachId);
        vo.setFileName(fileName);
        vo.setFilePath(filePath);
        vo.setMd5(md5);
        vo.setVoiceTime(voiceTime);
        // Only the message row is written here; the file is recorded separately by the matching
        // attach-adding method.
        MessageDBUtil.getInstance().addMessage(vo);
    }

    public void addTextMessage(String chatId, ChatEntityType chatType, String content, String messageId,
                               long sendTime, SendEntityStatus status) {
        MessageDBUtil.getInstance().addMessage(outgoing(chatId, chatType, MimeType.TEXT, content, messageId, sendTime, status));
    }

    /**
     * Unlike attachment messages, this keeps the attach id but no file name, path or hash, and its
     * content is passed in rather than taken from a file name.
     */
    public void addExpandMessage(String chatId, ChatEntityType chatType, String attachId, String messageId,
                                 long sendTime, SendEntityStatus status, String content) {
        MessageUiVo vo = outgoing(chatId, chatType, MimeType.EXPANDTEXT, content, messageId, sendTime, status);
        vo.setAttachId(attachId);
        MessageDBUtil.getInstance().addMessage(vo);
    }

    public void addImageMessage(String chatId, ChatEntityType chatType, String attachId, String fileName, String filePath,
                                String md5, String messageId, long sendTime, SendEntityStatus status) {
        addAttachMessage(chatId, chatType, MimeType.IMAGE, attachId, fileName, filePath, md5, null, messageId, sendTime, status);
    }

    public void addVideoMessage(String chatId, ChatEntityType chatType, String attachId, String fileName, String filePath,
                                String md5, String messageId, long sendTime, SendEntityStatus status) {
        addAttachMessage(chatId, chatType, MimeType.VIDEO, attachId, fileName, filePath, md5, null, messageId, sendTime, status);
    }

    public void addFileMessage(String chatId, ChatEntityType chatType, String attachId, String fileName, String filePath,
                               String md5, String messageId, long sendTime, SendEntityStatus status) {
        addAttachMessage(chatId, chatType, MimeType.APPLICATION, attachId, fileName, filePath, md5, null, messageId, sendTime, status);
    }

    /**
     * Audio is the only sender that passes voiceTime through.
     */
    public void addAudioMessage(String chatId, ChatEntityType chatType, String attachId, String fileName, String filePath,
                                String md5, String voiceTime, String messageId, long sendTime, SendEntityStatus status) {
        addAttachMessage(chatId, chatType, MimeType.AUDIO, attachId, fileName, filePath, md5, voiceTime, messageId, sendTime, status);
    }

    /**
     * Records one file in the attachment table, stamped with the current time in milliseconds.
     */
    private void addAttach(String attachId, String fileName, String filePath, String md5, String voiceTime, MimeEntityType mimeType) {
        AttachEntity entity = new AttachEntity();
        entity.setAttachId(attachId);
        entity.setFileName(fileName);
        entity.setFilePath(filePath);
        entity.setMd5(md5);
        entity.setVoiceTime(voiceTime);
        entity.setMimeType(mimeType);
        entity.setAddTime(System.currentTimeMillis());
        // Size is read from the file on disk, and File.length() gives 0 when the file does not
        // exist; a null path leaves the size unset.
        if (filePath != null) {
            entity.setFileSize(new java.io.File(filePath).length());
        }
        AttachDBUtil.getInstance().addAttach(entity);
    }

    public void addImageAttach(String attachId, String fileName, String filePath, String md5) {
        addAttach(attachId, fileName, filePath, md5, null, MimeEntityType.IMAGE);
    }

    public void addVideoAttach(String attachId, String fileName, String filePath, String md5) {
        addAttach(attachId, fileName, filePath, md5, null, MimeEntityType.VIDEO);
    }

    public void addFileAttach(String attachId, String fileName, String filePath, String md5) {
        addAttach(attachId, fileName, filePath, md5, null, MimeEntityType.APPLICATION);
    }

    public void addAudioAttach(String attachId, String fileName, String filePath, String md5, String voiceTime) {
        addAttach(attachId, fileName, filePath, md5, voiceTime, MimeEntityType.AUDIO);
    }

    /**
     * 扩展消息（卡片、分享）的内容在消息本身：会话重新显示在消息列表上
     */
    public void addExpandAttach(String chatId) {
        // Nothing is written when no chat row with an id is found or the chat is already visible.
        ChatRoomVo chat = ChatDBUtil.getInstance().queryChatRoomById(chatId);
        if (chat != null && chat.getChatId() != null && !chat.isVisible()) {
            chat.setVisible(true);
            // ChatFactory converts the ChatRoomVo into the entity form that updateChatRoom takes.
            ChatDBUtil.getInstance().updateChatRoom(com.velnevik.renlemex.cmp.message.service.sqlite3.ChatFactory.getInstance().setChatRoomEntity(chat));
        }
    }

    /**
     * 会话的最后一条消息改为刚发出的这条；附件消息的内容为空时按类型显示
     */
    public void updateChatRoom(String chatId, String content, String messageId, long sendTime,
                               SendEntityStatus status, MimeEntityType mimeType) {
        ChatDBUtil.getInstance().updateChatRoom(chatId, content, messageId, sendTime, status, mimeType);
    }

    public ChatRoomVo getChatRoomById(String chatId) {
        return ChatDBUtil.getInstance().queryChatRoomById(chatId);
    }

    /**
     * Returns the chats for the message list as ChatDBUtil builds them.
     */
    public ArrayList<ChatRoomUiVo> getFragmentChatRoomList() {
        return ChatDBUtil.getInstance().queryFragmentChatRoomList();
    }

    /**
     * An empty or null id returns 0 without touching the database; otherwise the result comes from
     * ChatDBUtil, called with null as its second argument.
     */
    public long clearChatRoomBadgeNum(String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            return 0;
        }
        return ChatDBUtil.getInstance().clearChatRoomBadgeNum(chatId, null);
    }

    /**
     * 系统消息全部标为已读，返回改动的条数
     */
    public long clearSysMessageBadgeNum() {
        return MessageDBUtil.getInstance().readSysMessages();
    }
}
