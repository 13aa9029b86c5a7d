/*
 * Unlike the other contact requests, the user id is passed in rather than read from the cache;
 * null is sent as an empty string.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.request;

import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.FormPostRequest;

import okhttp3.FormBody;

/**
 * 常用联系人列表的请求
 */
public class TopContactRequst extends FormPostRequest {

    public TopContactRequst(String userId) {
        super(ConfigUtil.getInst().getCommonListUrl(), new FormBody.Builder()
                .add("userId", userId == null ? "" : userId));
    }
}
