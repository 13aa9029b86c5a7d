/*
 * Sending states numbered 0 to 2; ChatRoomControlLocalService maps SendEntityStatus here by
 * number, so a number outside 0 to 2 becomes null.
 */
package com.velnevik.renlemex.cmp.message.model;

/**
 * 消息的发送状态
 */
public enum SendStatus {
    SENDING(0),
    SEND_SUCCESS(1),
    SEND_FAIL(2);

    private final int value;

    SendStatus(int value) {
        this.value = value;
    }

    public int getVlaue() {
        return value;
    }

    /**
     * 由数值取枚举，不认识的数值为 null
     */
    public static SendStatus valueOf(int value) {
        for (SendStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
