/*
 * Prepares a JSON POST that removes the current user from one circle. The constructor fills one
 * builder; addHeader adds to it, and getRequest then turns it into a Request.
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
 * 退出工作圈请求
 */

public class QuitWCRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public QuitWCRequest(int wcId){

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("wcId",wcId);
            // memberId and createBy are both the WCCacheUtil user id, so the member leaving and
            // the one asking are the same person; this request has no way to name someone else.
            jsonObject.put("memberId",WCCacheUtil.getInstance().getWcUserId());
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getQuitWCUrl()).post(body).tag(getClass().getSimpleName());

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
