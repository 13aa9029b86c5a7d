/*
 * System-message commands numbered 1 to 4; valueOf(int) scans all constants and returns null for
 * any other number.
 */
package com.velnevik.renlemex.cmp.message.model;

/**
 * 系统消息的命令
 */
public enum CommandType {
    APPLY(1),
    INVIT(2),
    TRANSFER_CHAT(3),
    NOTIFY(4);

    private final int value;

    CommandType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 由数值取枚举，不认识的数值为 null
     */
    public static CommandType valueOf(int value) {
        for (CommandType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
