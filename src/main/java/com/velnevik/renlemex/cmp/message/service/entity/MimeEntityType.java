/*
 * Pairs each content type with the integer kept in the database and maps a stored number back by a
 * linear scan of the constants.
 */
package com.velnevik.renlemex.cmp.message.service.entity;

/**
 * 数据库中的内容类型（与 MimeType 同值）
 */
public enum MimeEntityType {
    TEXT(1),
    IMAGE(2),
    AUDIO(3),
    VIDEO(4),
    APPLICATION(5),
    EXPANDTEXT(6);

    private final int value;

    MimeEntityType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 由数值取枚举，不认识的数值为 null
     */
    public static MimeEntityType valueOf(int value) {
        for (MimeEntityType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Numbers outside 1 to 6 return null.
        return null;
    }
}
