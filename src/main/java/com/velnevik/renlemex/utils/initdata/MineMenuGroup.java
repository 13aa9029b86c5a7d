/*
 * Named group of MenuItem entries; the list starts null until it is assigned.
 */
package com.velnevik.renlemex.utils.initdata;

import java.util.List;

public class MineMenuGroup {
    public String name;
    public List<MenuItem> menuItems;
}
