/*
 * Prepares a form-encoded POST that reads the push configuration status for the current user.
 * Unlike the JSON requests, its only field, createBy, comes from CacheUtil.getUserId rather than
 * from WCCacheUtil.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 请求获取工作圈推送配置信息
 */

public class GetWCPushConfigRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public GetWCPushConfigRequest(){
        FormBody.Builder builder = new FormBody.Builder();
        String userId = CacheUtil.getInstance().getUserId();
        builder.add("createBy", userId);
        // The form body is fixed here, so the only later change possible is adding headers through
        // addHeader.
        rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getPushConfigStatusUrl()).post(builder.build()).tag(getClass().getSimpleName());
    }


    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String name, String value) {
        rqtBuilder.addHeader(name, value);
    }
}
