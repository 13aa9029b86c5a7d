/*
 * Prepares a JSON POST to the delete-topic URL with a topic id, a message id and the current
 * user's id from WCCacheUtil. The body is fixed in the constructor; getRequest builds from the
 * shared builder, and addHeader must come before it to take effect.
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
 * 删除话题
 */
public class WCDeleteTopicRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public WCDeleteTopicRequest(int topicId, long msgId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicId",topicId);
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            // Both ids are sent together; topicId is an int and msgId a long, so for example 7 and
            // 3000000000 go out as plain JSON numbers.
            jsonObject.put("msgId",msgId);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getDeleteTopicUrl()).post(body).tag(getClass().getSimpleName());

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
