/*
 * Parsed news-message JSON: a type string and its list of articles.
 */
package com.velnevik.renlemex.cmp.message.service.bean;

import java.util.List;

/**
 * 公众号图文消息的内容（消息内容的 JSON）
 */
public class MessagePublicAccountConent {
    public String type;
    public List<MessagePublicAccountBean> data;
}
