package com.velnevik.renlemex.icworkingcircleservice.bean;

/**
 * 网页分享Bean
 */
public class WCWebShareBean {

    // 分享的标题
    public String shareTitle;

    // 分享的内容
    public String shareContent;

    // 分享的来源标识
    public String shareFrom;

    // 分享的URL
    public String shareUrl;

    //图标
    public String shareLogoUrl;

    //分享来源标识
    public String originatorId;

    //创建人ID
    public int createBy;

    //转发时附上的话
    public String content;
}
