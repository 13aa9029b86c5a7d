/*
 * Builds an OkHttp POST for the list of all working circles, whose only body field is the cached
 * working-circle user id as createBy. The constructor prepares rqtBuilder once; addHeader adds
 * headers to it and getRequest builds a Request, so headers must precede getRequest.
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
 * 获取所有工作圈
 */
public class GetAllWCRequest implements NetWorkRequest{

    private Request.Builder rqtBuilder;

    public GetAllWCRequest() {
        JSONObject object = new JSONObject();
        try {
            // The user id comes from the cache at construction, not when the request is sent.
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getAllWCUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            // On failure the trace is printed and the builder stays null.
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
