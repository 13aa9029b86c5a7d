/*
 * Message content kinds numbered 1 to 6, from TEXT to EXPANDTEXT; valueOf(int) scans all constants
 * and returns null for other numbers.
 */
package com.velnevik.renlemex.cmp.message.model;

/**
 * 消息内容的类型
 */
public enum MimeType {
    TEXT(1),
    IMAGE(2),
    AUDIO(3),
    VIDEO(4),
    APPLICATION(5),
    EXPANDTEXT(6);

    private final int value;

    MimeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 由数值取枚举，不认识的数值为 null
     */
    public static MimeType valueOf(int value) {
        for (MimeType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
