/*
 * Holds one chat's sync record: the chat id plus two times kept apart, the time of the last
 * operation on the chat and the time of its last message.
 */
package com.velnevik.renlemex.cmp.message.service.vo;

import java.io.Serializable;

/**
 * 一个会话的同步记录：message_history_tbl 的一行
 */
public class SynChatMessageVo implements Serializable {
    private String chatId;
    /**
     * Both times are plain longs set by callers; nothing here keeps one ahead of the other.
     */
    private long lastOperateTime;
    private long lastMessageTime;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public long getLastOperateTime() {
        return lastOperateTime;
    }

    public void setLastOperateTime(long lastOperateTime) {
        this.lastOperateTime = lastOperateTime;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }
}
