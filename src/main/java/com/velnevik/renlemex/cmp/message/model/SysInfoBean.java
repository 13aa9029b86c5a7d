/*
 * System-message JSON fields: message id, an int result value and the related user id.
 */
package com.velnevik.renlemex.cmp.message.model;

/**
 * 系统消息的内容（JSON）：消息编号、处理结果与相关的人
 */
public class SysInfoBean {
    public String id;
    public int value;
    public String userId;
}
