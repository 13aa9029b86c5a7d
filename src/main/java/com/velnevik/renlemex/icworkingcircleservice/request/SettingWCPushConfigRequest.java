/*
 * Prepares a form-encoded POST to the setting push config URL that carries an isAutoNotify value
 * and createBy from CacheUtil's user id; the builder is complete once the constructor returns.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 设置工作圈推送配置信息
 */

public class SettingWCPushConfigRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public SettingWCPushConfigRequest(int isAutoNotify){
        FormBody.Builder builder = new FormBody.Builder();
        // Form fields are strings, so the int is turned into text: 1 becomes "1", giving
        // isAutoNotify=1 in the body. No check limits it to any set of values.
        builder.add("isAutoNotify", isAutoNotify+"");
        builder.add("createBy", CacheUtil.getInstance().getUserId());
        rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getSettingPushConfigStatusUrl()).post(builder.build()).tag(getClass().getSimpleName());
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
