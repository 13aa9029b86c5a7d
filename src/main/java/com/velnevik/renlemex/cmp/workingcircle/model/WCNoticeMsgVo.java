/*
 * A plain serializable holder for one notice, with public fields and no methods, so callers read
 * and write each field directly.
 */
package com.velnevik.renlemex.cmp.workingcircle.model;

import java.io.Serializable;

/**
 * 工作圈通知消息（审核、评论、点赞等）
 */
public class WCNoticeMsgVo implements Serializable {
    public int id;
    public long msgId;
    public int wcId;
    public String type;
    public String title;
    public String content;
    public String wcName;
    public long date;
    public int createBy;
    /**
     * 0 未读，1 已读
     */
    public int read;
    /**
     * 0 未审核，1 已审核
     */
    public int verify;
}
