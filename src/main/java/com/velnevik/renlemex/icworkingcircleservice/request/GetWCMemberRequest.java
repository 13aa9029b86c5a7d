/*
 * Builds a JSON POST to the member URL from WCConfigUtil, carrying a circle id and the current
 * user's id from WCCacheUtil. The constructor prepares everything in one builder that getRequest
 * and addHeader share, so headers must be added before getRequest is called.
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
 * 获取工作圈成员请求
 */
public class GetWCMemberRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public GetWCMemberRequest(int wcId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wcId",wcId);
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            // Tags the request with the simple class name, "GetWCMemberRequest", alongside the
            // body posted as UTF-8 JSON.
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getWCMemberUrl()).post(body).tag(getClass().getSimpleName());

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
