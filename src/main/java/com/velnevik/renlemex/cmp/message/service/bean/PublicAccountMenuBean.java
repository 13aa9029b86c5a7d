/*
 * One public-account menu entry; children holds entries of the same type, so menus form a tree of
 * any depth.
 */
package com.velnevik.renlemex.cmp.message.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公众号的一个菜单项；type 2 为打开网页（url），有 children 时展开子菜单
 */
public class PublicAccountMenuBean implements Serializable {
    public String name;
    public int type;
    public String url;
    public List<PublicAccountMenuBean> children;
}
