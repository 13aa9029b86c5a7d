/*
 * Top-level message record with type, creator, circle and message IDs; the vote holder reads
 * content and skips all vote fields when it is null.
 */
package com.velnevik.renlemex.icworkingcircleservice.bean;

/**
 * 动弹相关bean
 */
public class WCMsgBean {
    public String title;
    //1:动弹,2：活动，3：咚咚，4：动态
    public String type;
    public String creator;
    //创建人
    public int createBy;
    public String creatTimeStr;
    public String creatTime;
    //所属圈子
    public String wcName;
    public int wcId;
    public long msgId;
    public WCMsgContentBean content;
}
