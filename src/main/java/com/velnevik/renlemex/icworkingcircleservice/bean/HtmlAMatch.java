package com.velnevik.renlemex.icworkingcircleservice.bean;

/**
 * 校验链接Bean
 */

public class HtmlAMatch {
    /**链接内容*/
    public String content;
    /**链接地址*/
    public String href;
}
