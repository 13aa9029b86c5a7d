package com.velnevik.renlemex.cmp.mycontacts.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 把联系人加为常用联系人的请求
 */
public class AddContactRequst implements NetWorkRequest {

    private Request.Builder requestBuilder;

    public AddContactRequst(String contactId) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("ownerId", CacheUtil.getInstance().getUserId());
        formBuilder.add("contactId", contactId == null ? "" : contactId);
        requestBuilder = new Request.Builder().tag(getClass().getSimpleName()).url(ConfigUtil.getInst().addCommonContact()).post(formBuilder.build());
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
