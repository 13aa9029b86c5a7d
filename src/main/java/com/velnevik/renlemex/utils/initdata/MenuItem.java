/*
 * Plain holder of five strings, collected under a group name by MineMenuGroup.
 */
package com.velnevik.renlemex.utils.initdata;

public class MenuItem {
    public String id;
    public String title;
    public String icon;
    public String optionalType;
    public String optionalPara;
}
