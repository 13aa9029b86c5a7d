/*
 * Pairs each send state with its stored integer, from SENDING as 0, and maps a stored number back
 * by scanning the constants.
 */
package com.velnevik.renlemex.cmp.message.service.entity;

/**
 * 数据库中的发送状态（与 SendStatus 同值）
 */
public enum SendEntityStatus {
    SENDING(0),
    SEND_SUCCESS(1),
    SEND_FAIL(2);

    private final int value;

    SendEntityStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 由数值取枚举，不认识的数值为 null
     */
    public static SendEntityStatus valueOf(int value) {
        for (SendEntityStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Anything but 0, 1 or 2 gives null.
        return null;
    }
}
