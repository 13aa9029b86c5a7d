/*
 * Builds an OkHttp POST that records the current user's sign-up status for the activity message
 * msgId. The JSON body carries msgId, status, the cached working-circle user id as createBy and
 * the cached Chinese name as creator. The request is prepared in rqtBuilder by the constructor,
 * then extended by addHeader and built by getRequest.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 报名活动
 */
public class ApplyActivityRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    /**
     * @param msgId 说说id
     * @param status 报名状态
     */
    public ApplyActivityRequest(long msgId, int status) {
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", msgId);
            // The status integer is passed through unchanged; its meaning is left to the server.
            object.put("status", status);
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            // A null cached name removes the creator key instead of sending null.
            object.put("creator", CacheUtil.getInstance().getChineseName());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getApplyActivityUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new Request from the same builder.
     */
    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String name, String value) {
        rqtBuilder.addHeader(name, value);
    }
}
