/*
 * Prepares a form-encoded POST to the push message URL with a single field, createBy, taken from
 * CacheUtil's user id. The constructor finishes the builder; getRequest builds from it and
 * addHeader appends to it.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 获取工作圈推送消息
 */

public class GetWCPushMsgRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public GetWCPushMsgRequest(){

        FormBody.Builder builder = new FormBody.Builder();
        String userId = CacheUtil.getInstance().getUserId();
        builder.add("createBy", userId);
        rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getWCPushMsgUrl()).post(builder.build()).tag(getClass().getSimpleName());
    }

    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String name, String value) {
        // addHeader appends rather than replaces, so adding the same name twice sends both values.
        rqtBuilder.addHeader(name, value);
    }
}
