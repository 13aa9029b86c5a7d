package com.velnevik.renlemex.cmp.mycontacts.service.request;

import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 常用联系人列表的请求
 */
public class TopContactRequst implements NetWorkRequest {

    private Request.Builder requestBuilder;

    public TopContactRequst(String userId) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("userId", userId == null ? "" : userId);
        requestBuilder = new Request.Builder().tag(getClass().getSimpleName()).url(ConfigUtil.getInst().getCommonListUrl()).post(formBuilder.build());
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
