/*
 * Prepares a JSON POST for a page of the topic list, keyed only by the current user's id from
 * WCCacheUtil, with no circle or topic id. Paging is by page number and page size. The body is
 * fixed at construction, and only headers can be added afterwards.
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
 * 请求话题列表
 */

public class GetWCTopicsRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public GetWCTopicsRequest(int page,int pageSize){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            // For page 1 and pageSize 10, the body holds createBy plus "page":1 and "pageSize":10.
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getTopiceListUrl()).post(body).tag(getClass().getSimpleName());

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
