/*
 * One article in a public-account news message: title, summary, picture URL and link URL, all as
 * strings.
 */
package com.velnevik.renlemex.cmp.message.service.bean;

import java.io.Serializable;

/**
 * 公众号图文消息中的一篇
 */
public class MessagePublicAccountBean implements Serializable {
    public String title;
    public String summary;
    public String picUrl;
    public String url;
}
