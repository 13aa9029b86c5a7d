package com.velnevik.renlemex.cmp.appstore.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 应用商店滚动公告的请求
 */
public class GetPmdRequst implements NetWorkRequest {

    private Request.Builder requestBuilder;

    public GetPmdRequst() {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("userId", CacheUtil.getInstance().getUserId());
        requestBuilder = new Request.Builder().tag(getClass().getSimpleName())
                .url(ConfigUtil.getInst().getMediaDomain() + "api/appstore/pmd.do").post(formBuilder.build());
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
