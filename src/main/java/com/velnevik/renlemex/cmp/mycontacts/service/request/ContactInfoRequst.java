package com.velnevik.renlemex.cmp.mycontacts.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 联系人详细信息的请求
 */
public class ContactInfoRequst implements NetWorkRequest {

    private Request.Builder requestBuilder;

    public ContactInfoRequst(String contactId, String deptId) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("userId", CacheUtil.getInstance().getUserId());
        formBuilder.add("contactId", contactId == null ? "" : contactId);
        formBuilder.add("deptId", deptId == null ? "" : deptId);
        requestBuilder = new Request.Builder().tag(getClass().getSimpleName()).url(ConfigUtil.getInst().getCommonContact_v2()).post(formBuilder.build());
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
