package com.velnevik.renlemex.cmp.message.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公众号会话底部的菜单（会话表 menu 字段的 JSON）；isDisp 为 1 时显示
 */
public class MenuBean implements Serializable {
    public int isDisp;
    public List<PublicAccountMenuBean> menus;
}
