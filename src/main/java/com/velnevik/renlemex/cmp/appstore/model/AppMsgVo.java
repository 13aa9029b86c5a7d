/*
 * Serializable record of one pushed message, stored and read by AppMsgDBUtil with read kept in the
 * is_read column as 1 or 0, plus buildTargetUrl, which resolves the address to open against the
 * app's install URL.
 */
package com.velnevik.renlemex.cmp.appstore.model;

import java.io.Serializable;

/**
 * 应用推送给用户的一条消息
 */
public class AppMsgVo implements Serializable {
    private String messageId;
    private String appCode;
    private String appName;
    private String title;
    private String content;
    private String targetUrl;
    private long sendTime;
    private boolean read;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * 点开消息时打开的地址：没有目标地址时为应用首页，绝对地址原样使用，相对地址接在应用地址之后
     */
    public String buildTargetUrl(String installUrl) {
        // A null or empty target returns the install URL as it is, even when that is null.
        if (targetUrl == null || targetUrl.isEmpty()) {
            return installUrl;
        }
        // Absolute targets are kept, and so is any target when there is no install URL to join it
        // to; the prefix test is case-sensitive.
        if (targetUrl.startsWith("http://") || targetUrl.startsWith("https://") || installUrl == null) {
            return targetUrl;
        }
        // Plain concatenation with no separator added: an install URL ending "/app/" plus
        // "list?id=2" ends in "/app/list?id=2", while one ending "/app" gives "/applist?id=2".
        return installUrl + targetUrl;
    }
}
