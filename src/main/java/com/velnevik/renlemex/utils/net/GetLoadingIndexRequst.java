/*
 * Builds a POST form for ConfigUtil's loading-index URL with the device ID, the given package name
 * as appCode and a fixed device type, and keeps the builder so headers added later are included in
 * each built Request.
 */
package com.velnevik.renlemex.utils.net;

import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DeviceUtils;

import okhttp3.FormBody;
import okhttp3.Request;

public class GetLoadingIndexRequst implements NetWorkRequest {
    private Request.Builder rqtBuilder;

    public GetLoadingIndexRequst(String packName) {
        FormBody.Builder builderFormBody = new FormBody.Builder();
        // Unlike GetFestivalRequest, deviceId and appCode are added here without an emptiness
        // check.
        builderFormBody.add("deviceId", DeviceUtils.getIMEI());
        builderFormBody.add("appCode", packName);
        builderFormBody.add("deviceType", "android_phone");
        rqtBuilder = new Request.Builder()
                .url(ConfigUtil.getInst().getloadingIndex())
                .tag(getClass().getSimpleName())
                // 添加post参数
                .post(builderFormBody.build());

    }

    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String key, String value) {
        rqtBuilder.addHeader(key,value);
    }


}
