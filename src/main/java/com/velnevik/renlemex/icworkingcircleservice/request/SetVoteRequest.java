/*
 * Prepares a JSON POST to the vote URL that records the current user's choice on one message. It
 * sends the message id, the chosen items, the WCCacheUtil user id and a name from
 * CacheUtil.getChineseName, then leaves the builder for getRequest and addHeader.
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
 * 投票请求
 */

public class SetVoteRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public SetVoteRequest(long msgId,String itemIds){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msgId",msgId);
            // All chosen items travel as one string under the singular key "itemId", so the caller
            // must already have joined them in the format the server expects.
            jsonObject.put("itemId",itemIds);
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            jsonObject.put("creator", CacheUtil.getInstance().getChineseName());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getVoteUrl()).post(body).tag(getClass().getSimpleName());

        }catch (Exception e){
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
