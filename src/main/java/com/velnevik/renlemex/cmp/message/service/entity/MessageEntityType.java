/*
 * Pairs each message category with the integer kept in the database; valueOf(int) turns a stored
 * number back into its constant.
 */
package com.velnevik.renlemex.cmp.message.service.entity;

/**
 * 数据库中的消息类别（与 MessageType 同值）
 */
public enum MessageEntityType {
    INFO(1),
    NOTIFY(2);

    private final int value;

    MessageEntityType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 由数值取枚举，不认识的数值为 null
     */
    public static MessageEntityType valueOf(int value) {
        for (MessageEntityType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any number other than 1 or 2 ends here.
        return null;
    }
}
