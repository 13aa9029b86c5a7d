/*
 * Builds an OkHttp POST for the current user's own working circles, posting the cached
 * working-circle user id as createBy to getMyWCUrl. The constructor prepares rqtBuilder, addHeader
 * adds headers, and getRequest builds the Request. Headers added after getRequest are not in the
 * earlier Request.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 获取自己的工作圈
 */

public class GetMyWCRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public GetMyWCRequest() {
        JSONObject object = new JSONObject();
        try {
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getMyWCUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            // An exception is printed and rqtBuilder stays null.
            e.printStackTrace();
        }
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
