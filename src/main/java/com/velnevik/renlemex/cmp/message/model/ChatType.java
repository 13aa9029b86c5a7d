/*
 * Chat kinds, each with a fixed number from 1 to 8; getVlaue returns it, and valueOf(int) scans
 * all constants to map a number back, giving null otherwise.
 */
package com.velnevik.renlemex.cmp.message.model;

/**
 * 会话类型
 */
public enum ChatType {
    PRIVATE(1),
    DISCUSS(2),
    COLLEAGUE(3),
    SUBSCRIBE(4),
    SYS(5),
    APP(6),
    WC(7),
    TOP(8);

    private final int value;

    ChatType(int value) {
        this.value = value;
    }

    public int getVlaue() {
        return value;
    }

    /**
     * 由数值取枚举，不认识的数值为 null
     */
    public static ChatType valueOf(int value) {
        for (ChatType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
