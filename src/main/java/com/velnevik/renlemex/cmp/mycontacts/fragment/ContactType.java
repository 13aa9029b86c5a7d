/*
 * Numeric codes for contact list kinds, read through getVal; for example, COMMON_USE is 1 and
 * DEPARTMENT is 2.
 */
package com.velnevik.renlemex.cmp.mycontacts.fragment;

public enum ContactType {
    COMMON_USE(1),//常用联系人
    DEPARTMENT(2),//部门
    GROUP(3),//群组
    DISCUSS(4),//临时讨论组
    COMPANY(5),//全公司
    PUBLIC(6);//公共通讯录

    private int value;

    public int getVal() {
        return this.value;
    }

    ContactType(int value) {
        this.value = value;
    }

}
