package com.velnevik.renlemex.icworkingcircleservice.bean;

/**
 * 动弹详情投票结果内容List
 */
public class WCMsgVoteResultBean {
//投票内容ID
    public int itemId;
//投票内容
    public String itemName;
//投票结果
    public int count;
//投票标识
    public int selected;


}
