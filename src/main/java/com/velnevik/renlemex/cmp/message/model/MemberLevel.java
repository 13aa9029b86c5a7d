/*
 * Member ranks numbered 1 to 3 from OWNER down to MEMBER; valueOf(int) returns null for any other
 * number.
 */
package com.velnevik.renlemex.cmp.message.model;

/**
 * 群成员的级别
 */
public enum MemberLevel {
    OWNER(1),
    ADMIN(2),
    MEMBER(3);

    private final int value;

    MemberLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 由数值取枚举，不认识的数值为 null
     */
    public static MemberLevel valueOf(int value) {
        for (MemberLevel item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
