/*
 * Prepares a JSON POST for the file list of one topic, sending only the WCCacheUtil user id and
 * the topic id, with no paging fields. The constructor completes the builder, which getRequest
 * later turns into a Request each time it is called.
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
 * 获取话题的文件列表
 */
public class WCGetTopicFileListRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    /**
     * 获取话题的文件列表
     * @param topicId 话题id
     */
    public WCGetTopicFileListRequest(int topicId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            jsonObject.put("topicId",topicId);


            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            // The tag is the simple class name, "WCGetTopicFileListRequest", set on the builder
            // together with the URL and the UTF-8 JSON body.
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getTopiceFileListUrl()).post(body).tag(getClass().getSimpleName());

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
