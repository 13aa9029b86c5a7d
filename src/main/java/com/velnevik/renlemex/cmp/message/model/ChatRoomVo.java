/*
 * Holds one chat as shown in the chat list: its own settings (creator, title, type, introduction,
 * menu JSON, visibility) plus the fields of its latest message (sender, content, send time,
 * message id and type, mime type, send status), the columns that updateChatRoom in
 * ChatRoomControlLocalService rewrites when the user sends. Every field is public and also has a
 * plain getter and setter, so both paths change the same state. Being Serializable, it can be put
 * into an Intent or Bundle.
 */
package com.velnevik.renlemex.cmp.message.model;

import java.io.Serializable;

/**
 * 会话（聊天室）：chatroomtbl 的一行，另有列表排序用的 sortKey 与 showIndex
 */
public class ChatRoomVo implements Serializable {
    public String chatId;
    public String createrId;
    public String title;
    /**
     * Read by ChatRoomControlLocalService.outgoing to give each sent message its type; when null
     * there, the caller's type is used instead.
     */
    public ChatType chatType;
    public long lastAction;
    public boolean enabled;
    public String headPicPath;
    public int noticeCount;
    public String senderId;
    public String senderName;
    /**
     * Text of the latest message; senderId through sendStatus describe that message, not the chat
     * itself.
     */
    public String content;
    public long sendTime;
    public String messageId;
    /**
     * A raw number rather than the MessageType enum; MessageType.valueOf(int) converts it and
     * gives null for numbers it does not know.
     */
    public int messageType;
    public String introduction;
    public boolean visibleToOuter;
    public int top;
    public long createTime;
    /**
     * Like chatType and sendStatus, stays null until set, and the valueOf(int) lookups return null
     * for unknown numbers, so readers should expect null.
     */
    public MimeType mimeType;
    public SendStatus sendStatus;
    /**
     * addExpandAttach sets this to true on a hidden chat so it is shown in the message list again.
     */
    public boolean visible;
    /**
     * JSON text parsed into MenuBean for public-account chats.
     */
    public String menu;
    public int orderNumber;
    public String draft;
    public String sortKey;
    public boolean showIndex;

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

    /**
     * May be null; SearchListAdapter then shows a matched message without a title line.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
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

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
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

    public MimeType getMimeType() {
        return mimeType;
    }

    public void setMimeType(MimeType mimeType) {
        this.mimeType = mimeType;
    }

    public SendStatus getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(SendStatus sendStatus) {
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

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public boolean isShowIndex() {
        return showIndex;
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }
}
