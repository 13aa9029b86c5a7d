/*
 * Message categories, INFO as 1 and NOTIFY as 2; valueOf(int) returns null for any other number.
 */
package com.velnevik.renlemex.cmp.message.model;

/**
 * 消息类别
 */
public enum MessageType {
    INFO(1),
    NOTIFY(2);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 由数值取枚举，不认识的数值为 null
     */
    public static MessageType valueOf(int value) {
        for (MessageType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
