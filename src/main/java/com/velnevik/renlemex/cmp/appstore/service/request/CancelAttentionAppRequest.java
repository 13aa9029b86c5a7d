package com.velnevik.renlemex.cmp.appstore.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 取消关注一个应用模块的请求
 */
public class CancelAttentionAppRequest implements NetWorkRequest {

    private Request.Builder requestBuilder;

    public CancelAttentionAppRequest(String userName, String moduleId) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("userId", CacheUtil.getInstance().getUserId());
        formBuilder.add("userName", userName == null ? "" : userName);
        formBuilder.add("moduleId", moduleId == null ? "" : moduleId);
        requestBuilder = new Request.Builder().tag(getClass().getSimpleName())
                .url(ConfigUtil.getInst().getMediaDomain() + "api/appstore/cancelAttention.do").post(formBuilder.build());
    }

    @Override
    public Request getRequest() {
        return requestBuilder.build();
    }

    @Override
    public void addHeader(String headerName, String headerValue) {
        requestBuilder.addHeader(headerName, headerValue);
    }
}
