/*
 * Carries one message to the screen: the stored message fields, the chat's title and type, and the
 * same attachment fields AttachUiVo has, so a message with a file or voice clip needs no second
 * lookup. Apart from the public currentTime, every field goes through a getter and setter that
 * store and return values unchanged.
 */
package com.velnevik.renlemex.cmp.message.service.vo;

import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.CommandType;
import com.velnevik.renlemex.cmp.message.model.MessageType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.model.SendStatus;
import java.io.Serializable;

/**
 * 界面上的一条消息：messagetbl 的一行与会话标题
 */
public class MessageUiVo implements Serializable {
    /**
     * 界面上状态最后变化的时间
     */
    public long currentTime;
    /**
     * Kept apart from messageId; no method here links the two, so callers set each one themselves.
     */
    private String tempMessageId;
    private String messageId;
    private MessageType messageType;
    private String content;
    private long sendTime;
    private int ringShakeStatus;
    /**
     * SearchFliterVo.getChildList copies chatId, title and chatType into a ChatRoomVo for each
     * search hit, so these three are all a search result row knows of its chat.
     */
    private String chatId;
    /**
     * SearchFliterVo.getChildList skips a message whose chatType is null; for a non-null one,
     * getVlaue picks its group key.
     */
    private ChatType chatType;
    private String title;
    private String attachId;
    private String senderId;
    private String senderName;
    private SendStatus sendStatus;
    private CommandType commandType;
    /**
     * Separate from sendStatus and from read; setting one does not touch the others.
     */
    private int messageStatus;
    private boolean read;
    /**
     * AudioImageView builds the playback path from fileName under the audio directory, unless the
     * message is the user's own and filePath is set.
     */
    private String fileName;
    /**
     * AudioImageView uses this as is for the user's own voice messages; a null here sends it to
     * the fileName path instead.
     */
    private String filePath;
    private String md5;
    /**
     * Text, not a number; nothing here parses it.
     */
    private String voiceTime;
    private long fileSize;
    /**
     * Plain int with no range check.
     */
    private int downloadStatus;
    private MimeType mimeType;
    /**
     * Plain count passed to the screen; ChatRoomUiVo has a field of the same name.
     */
    private int noticeCount;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getRingShakeStatus() {
        return ringShakeStatus;
    }

    public void setRingShakeStatus(int ringShakeStatus) {
        this.ringShakeStatus = ringShakeStatus;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public SendStatus getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(SendStatus sendStatus) {
        this.sendStatus = sendStatus;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public void setCommandType(CommandType commandType) {
        this.commandType = commandType;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    public void setMimeType(MimeType mimeType) {
        this.mimeType = mimeType;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public String getTempMessageId() {
        return tempMessageId;
    }

    public void setTempMessageId(String tempMessageId) {
        this.tempMessageId = tempMessageId;
    }
}
