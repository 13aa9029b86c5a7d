package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 取消关注公众号的请求
 */
public class SetPublicAccountCancel implements NetWorkRequest {

    private Request.Builder requestBuilder;

    public SetPublicAccountCancel(String publicAccountId) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("userId", CacheUtil.getInstance().getUserId());
        formBuilder.add("pnId", publicAccountId == null ? "" : publicAccountId);
        requestBuilder = new Request.Builder().tag(getClass().getSimpleName()).url(ConfigUtil.getInst().getCancelPublicAccountUrl()).post(formBuilder.build());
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
