package com.velnevik.renlemex.icworkingcircleservice.bean;

/**
 * 动弹消息点赞BEAN
 */
public class WCMsgPriaseBean {
//评论ID
    public int commentId;
//评论创建者姓名
    public String creator;
//评论创建者ID
    public int createBy;

}
