/*
 * Prepares a JSON POST for one page of the messages under a topic, paged by page number and page
 * size rather than by a timestamp. The body carries topicId, createBy from WCCacheUtil, page and
 * pageSize. The request is built later from the same builder that addHeader extends.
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
 * 按话题获取工作圈消息列表
 */
public class GetWCMsgListByTopicRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public GetWCMsgListByTopicRequest(int topicId,int page,int pageSize){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicId",topicId);
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            // page and pageSize are sent as given with no range check here; for example, page 2
            // with pageSize 20 goes out as "page":2 and "pageSize":20.
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getWCMsgListByTopicUrl()).post(body).tag(getClass().getSimpleName());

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
