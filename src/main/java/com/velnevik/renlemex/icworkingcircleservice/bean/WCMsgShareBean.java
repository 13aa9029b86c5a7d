package com.velnevik.renlemex.icworkingcircleservice.bean;

/*动弹分享*/
public class WCMsgShareBean {

    /*分享消息标题*/
    public String shareTitle;

    public String shareTitleStr;
    /*分享消息URL*/
    public String shareUrl;
    /*消息封面图片*/
    public String shareLogoUrl;
    /*消息所属来源*/
    public String from;

    /*
     * 动弹 咚咚 评论 问答 投票 会议
     */
    public String shareMsgType;
    /*动弹内容*/
    public String content;
    /* 分享圈子消息ID */
    public long shareMsgId;
    public String createAt;
    /* 创建人ID */
    public int createBy;


}
