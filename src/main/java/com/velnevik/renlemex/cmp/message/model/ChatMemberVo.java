/*
 * Holds one member of one chat: which chat and contact, the member's level, activity fields and
 * display name. Fields are public and also reachable through plain getters and setters, and the
 * class is Serializable, so it can be put into an Intent or Bundle.
 */
package com.velnevik.renlemex.cmp.message.model;

import java.io.Serializable;

/**
 * 会话成员：chatmembertbl 的一行
 */
public class ChatMemberVo implements Serializable {
    public String chatId;
    public String contactId;
    /**
     * Null until set, or when MemberLevel.valueOf(int) met a number it does not know.
     */
    public MemberLevel memberLevel;
    /**
     * A raw int with no enum mapping in this class.
     */
    public int activeStatus;
    public long lastAction;
    public boolean outer;
    public String userName;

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

    public MemberLevel getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(MemberLevel memberLevel) {
        this.memberLevel = memberLevel;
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
