/*
 * A Serializable holder for one chat room row: identity, title and type, a summary of the latest
 * message, display flags, ordering and a draft. DiscussControlNetService creates one with a random
 * id, the DISCUSS type and both flags on. MessageManagerService creates one when a message arrives
 * for a chat that is not stored yet. The class itself has only getters and setters.
 */
package com.velnevik.renlemex.cmp.message.service.entity;

import java.io.Serializable;

/**
 * 会话表 chatroomtbl 的一行
 */
public class ChatRoomEntity implements Serializable {
    /**
     * For a new discussion group this starts as a locally generated random id, which is sent to
     * the server as tempId.
     */
    private String chatId;
    /**
     * For rooms created from an incoming message this is the sender. ChatRoomControlNetService
     * reads it as the receiver of messages said in the chat.
     */
    private String createrId;
    /**
     * For rooms created from an incoming message this is the chat title, otherwise the sender's
     * name, otherwise the sender's id.
     */
    private String title;
    /**
     * Rooms created from an incoming message with an unknown type number get PRIVATE.
     */
    private ChatEntityType chatType;
    /**
     * A long value that defaults to 0 until set.
     */
    private long lastAction;
    /**
     * The shown creation paths set this and visible to true; as primitives both are otherwise
     * false.
     */
    private boolean enabled;
    private String headPicPath;
    /**
     * A primitive int, so it is 0 until set.
     */
    private int noticeCount;
    /**
     * This field, senderName, content, sendTime and messageId summarise the room's latest message.
     */
    private String senderId;
    private String senderName;
    private String content;
    /**
     * A long value that defaults to 0 until set.
     */
    private long sendTime;
    private String messageId;
    /**
     * Typed with MessageEntityType rather than a raw value.
     */
    private MessageEntityType messageType;
    private String introduction;
    /**
     * A primitive boolean, so it is false unless set.
     */
    private boolean visibleToOuter;
    /**
     * Held as an int, not a boolean.
     */
    private int top;
    /**
     * For rooms created from an incoming message this is that message's send time.
     */
    private long createTime;
    /**
     * The mime type of the latest message, typed with MimeEntityType.
     */
    private MimeEntityType mimeType;
    /**
     * Holds a SendEntityStatus value such as SENDING, SEND_SUCCESS or SEND_FAIL for the latest
     * message sent in the room.
     */
    private SendEntityStatus sendStatus;
    /**
     * Set to true, together with enabled, on every creation path shown.
     */
    private boolean visible;
    /**
     * Kept as plain text with no parsing here.
     */
    private String menu;
    /**
     * A primitive int, so it is 0 until set.
     */
    private int orderNumber;
    /**
     * Unsent text kept with the room.
     */
    private String draft;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ChatEntityType getChatType() {
        return chatType;
    }

    public void setChatType(ChatEntityType chatType) {
        this.chatType = chatType;
    }

    public long getLastAction() {
        return lastAction;
    }

    public void setLastAction(long lastAction) {
        this.lastAction = lastAction;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getHeadPicPath() {
        return headPicPath;
    }

    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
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

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public MessageEntityType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageEntityType messageType) {
        this.messageType = messageType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isVisibleToOuter() {
        return visibleToOuter;
    }

    public void setVisibleToOuter(boolean visibleToOuter) {
        this.visibleToOuter = visibleToOuter;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public MimeEntityType getMimeType() {
        return mimeType;
    }

    public void setMimeType(MimeEntityType mimeType) {
        this.mimeType = mimeType;
    }

    public SendEntityStatus getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(SendEntityStatus sendStatus) {
        this.sendStatus = sendStatus;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }
}
