package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 设置是否接收公众号消息的请求（status 1 接收，0 不接收）
 */
public class SetPublicAccountReceiveMsg implements NetWorkRequest {

    private Request.Builder requestBuilder;

    public SetPublicAccountReceiveMsg(String publicAccountId, String status) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("userId", CacheUtil.getInstance().getUserId());
        formBuilder.add("pnId", publicAccountId == null ? "" : publicAccountId);
        formBuilder.add("status", status == null ? "" : status);
        requestBuilder = new Request.Builder().tag(getClass().getSimpleName()).url(ConfigUtil.getInst().getCancelReceiveMsgPublicAccountUrl()).post(formBuilder.build());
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
