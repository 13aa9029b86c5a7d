/*
 * One past public-account message: its id, send time as a long and its articles, reusing
 * MessagePublicAccountBean.
 */
package com.velnevik.renlemex.cmp.message.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公众号的一条历史消息：发送时间与图文
 */
public class MessagePublicAccountHistoryMsg implements Serializable {
    public String msgId;
    public long sendTime;
    public List<MessagePublicAccountBean> data;
}
