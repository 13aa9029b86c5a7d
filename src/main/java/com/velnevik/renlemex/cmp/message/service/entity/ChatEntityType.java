/*
 * Numeric codes 1 to 8 for the chat types, with a lookup from a number back to its constant.
 */
package com.velnevik.renlemex.cmp.message.service.entity;

/**
 * 数据库中的会话类型（与 ChatType 同值）
 */
public enum ChatEntityType {
    PRIVATE(1),
    DISCUSS(2),
    COLLEAGUE(3),
    SUBSCRIBE(4),
    SYS(5),
    APP(6),
    WC(7),
    TOP(8);

    private final int value;

    ChatEntityType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 由数值取枚举，不认识的数值为 null
     */
    public static ChatEntityType valueOf(int value) {
        for (ChatEntityType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
