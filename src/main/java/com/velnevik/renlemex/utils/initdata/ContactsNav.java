/*
 * Holds one contacts tab: its title, icon and id.
 */
package com.velnevik.renlemex.utils.initdata;

import java.io.Serializable;

/**
 * 通讯录页签：标题、图标、编号
 */
public class ContactsNav implements Serializable {
    public String title;
    public String icon;
    public String id;
}
