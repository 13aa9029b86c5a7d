/*
 * Plain holder of an id, title and icon string, with no behavior.
 */
package com.velnevik.renlemex.utils.initdata;

public class CollectionTypeBean {
    public String id;
    public String title;
    public String icon;
}
