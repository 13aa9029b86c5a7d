/*
 * Prepares a JSON POST to the message detail URL that asks for one message by its long id, sent
 * with the current user's id from WCCacheUtil.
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
 * 获取消息详情
 */

public class GetWCMsgDetailRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public GetWCMsgDetailRequest(long msgId){
        JSONObject jsonObject = new JSONObject();
        try {
            // msgId is a long, so an id beyond the int range goes into the body unchanged; for
            // example, 3000000000 is written as that number.
            jsonObject.put("msgId",msgId);
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getWCMsgDetailUrl()).post(body).tag(getClass().getSimpleName());

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public Request getRequest() {
        // Builds a new Request from the shared builder on each call, picking up any headers added
        // so far.
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String name, String value) {
        rqtBuilder.addHeader(name, value);
    }
}
