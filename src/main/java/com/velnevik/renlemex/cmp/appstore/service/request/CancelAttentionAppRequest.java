/*
 * Form POST to the media domain's cancel-attention path with the cached userId, the given user
 * name and the module id.
 */
package com.velnevik.renlemex.cmp.appstore.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.FormPostRequest;

import okhttp3.FormBody;

/**
 * 取消关注一个应用模块的请求
 */
public class CancelAttentionAppRequest extends FormPostRequest {

    public CancelAttentionAppRequest(String userName, String moduleId) {
        super(ConfigUtil.getInst().getMediaDomain() + "api/appstore/cancelAttention.do", new FormBody.Builder()
                .add("userId", CacheUtil.getInstance().getUserId())
                .add("userName", userName == null ? "" : userName)
                .add("moduleId", moduleId == null ? "" : moduleId));
    }
}
