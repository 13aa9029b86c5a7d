package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 动弹消息评论BEAN
 */
public class WCMsgCommentBean implements Serializable {
//评论ID
    public int commentId;
//被评论对象ID
    public String relateId;
//动弹ID
    public String msgId;
//评论内容
    public String content;
// commentType,mean is
// 0:默认类型,1:动弹评论，2：点赞，3：网页，4：视频，5：图片,6:音频,7:文档
    public String type;
//评论创建者姓名
    public String creator;
//评论创建者ID
    public int createBy;
//富内容
    public String contentFormat;
//被评论人ID
    public int commentUserId;
//被评论人姓名
    public String commentUserName;
//@的人
    public List<UserBean> auserList;
//附件
    public List<AttachBean> attachList;

}
