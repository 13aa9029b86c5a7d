/*
 * Serializable carrier for one public account. It is filled and read directly through its public
 * fields and holds no logic of its own.
 */
package com.velnevik.renlemex.bean;

import java.io.Serializable;

/**
 * 公众号：isOrder 为 "1" 表示已关注，isReceiveMsg 为 1 表示接收消息
 */
public class PublicAccountBean implements Serializable {
    public String id;
    public String name;
    public String des;
    public String pic;
    public String orderType;
    public String classId;
    public String isAllowInteract;
    public String isOrder;
    public int isReceiveMsg;
    public String sortKey;
    public boolean showIndex;
}
