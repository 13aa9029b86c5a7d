/*
 * A Serializable holder for one chat member row, linking a chat id to a contact id, with getters
 * and setters only.
 */
package com.velnevik.renlemex.cmp.message.service.entity;

import com.velnevik.renlemex.cmp.message.model.MemberLevel;
import java.io.Serializable;

/**
 * 会话成员表 chatmembertbl 的一行
 */
public class ChatMemberEntity implements Serializable {
    /**
     * Together with contactId, this links one member to one chat.
     */
    private String chatId;
    private String contactId;
    /**
     * Uses the MemberLevel type from the model package.
     */
    private MemberLevel level;
    /**
     * A raw integer status with no enum mapping here.
     */
    private int activeStatus;
    /**
     * A long value that defaults to 0 until set.
     */
    private long lastAction;
    /**
     * A primitive boolean, so it is false unless set.
     */
    private boolean outer;
    /**
     * Stored alongside the contact id so a name can be shown without a separate lookup.
     */
    private String userName;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public MemberLevel getLevel() {
        return level;
    }

    public void setLevel(MemberLevel level) {
        this.level = level;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public long getLastAction() {
        return lastAction;
    }

    public void setLastAction(long lastAction) {
        this.lastAction = lastAction;
    }

    public boolean isOuter() {
        return outer;
    }

    public void setOuter(boolean outer) {
        this.outer = outer;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
