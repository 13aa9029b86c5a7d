/*
 * Handling states of a system message numbered 0 to 4, with NONE as 0; valueOf(int) scans all
 * constants and returns null for other numbers.
 */
package com.velnevik.renlemex.cmp.message.model;

/**
 * 系统消息的处理状态
 */
public enum MessageStatus {
    NONE(0),
    ACCEPT(1),
    REFUSE(2),
    IGNORE(3),
    CANCEL(4);

    private final int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 由数值取枚举，不认识的数值为 null
     */
    public static MessageStatus valueOf(int value) {
        for (MessageStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
