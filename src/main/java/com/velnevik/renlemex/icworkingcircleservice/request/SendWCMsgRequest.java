/*
 * Prepares a JSON POST that sends a new message, nesting the caller's JSONObject whole under
 * "msgDetail" beside createBy from WCCacheUtil. Its fields are not read or checked here, so their
 * shape is whatever the caller built.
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
 * 发送消息
 */

public class SendWCMsgRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public SendWCMsgRequest(JSONObject data){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            // Nesting the object keeps it a JSON object in the body rather than a string; org.json
            // drops a null data, leaving only createBy.
            jsonObject.put("msgDetail",data);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getSendWCMsgUrl()).post(body).tag(getClass().getSimpleName());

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
