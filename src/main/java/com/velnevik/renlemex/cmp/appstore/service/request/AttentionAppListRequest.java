package com.velnevik.renlemex.cmp.appstore.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 当前用户关注的应用列表的请求
 */
public class AttentionAppListRequest implements NetWorkRequest {

    private Request.Builder requestBuilder;

    public AttentionAppListRequest() {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("userId", CacheUtil.getInstance().getUserId());
        requestBuilder = new Request.Builder().tag(getClass().getSimpleName())
                .url(ConfigUtil.getInst().getMediaDomain() + "api/appstore/attentionAppList.do").post(formBuilder.build());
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
