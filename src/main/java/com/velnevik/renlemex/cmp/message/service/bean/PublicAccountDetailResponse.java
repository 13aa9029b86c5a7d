/*
 * Wraps a public-account detail reply: result code, message and the account data as
 * PublicAccountBean.
 */
package com.velnevik.renlemex.cmp.message.service.bean;

import com.velnevik.renlemex.bean.PublicAccountBean;

/**
 * 公众号详情的返回；code "1000" 为成功
 */
public class PublicAccountDetailResponse {
    public String code;
    public String message;
    public PublicAccountBean data;
}
