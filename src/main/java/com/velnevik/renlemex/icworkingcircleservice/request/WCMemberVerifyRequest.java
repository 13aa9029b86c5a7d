/*
 * Prepares a JSON POST to the member verify URL about one user in one circle, sent on behalf of
 * the WCCacheUtil user. That user goes in createBy and the user being acted on goes in userId, so
 * the two must not be swapped.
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
 * 工作圈成员审核请求
 */
public class WCMemberVerifyRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public WCMemberVerifyRequest(long wcId,int userId,int type){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wcId",wcId);
            jsonObject.put("userId",userId);
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            // type is passed through untouched and nothing here checks its value, so any int is
            // accepted; wcId is a long here and is written as a JSON number.
            jsonObject.put("type",type);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getVerifyWcMemberUrl()).post(body).tag(getClass().getSimpleName());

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
