package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 公众号详情的请求
 */
public class SetPublicAccountDetail implements NetWorkRequest {

    private Request.Builder requestBuilder;

    public SetPublicAccountDetail(String publicAccountId) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("userId", CacheUtil.getInstance().getUserId());
        formBuilder.add("pnId", publicAccountId == null ? "" : publicAccountId);
        requestBuilder = new Request.Builder().tag(getClass().getSimpleName()).url(ConfigUtil.getInst().getPublicAccountDetailUrl()).post(formBuilder.build());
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
