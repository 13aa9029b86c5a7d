/*
 * Prepares a JSON POST that updates an existing task message. The caller's task JSONObject is
 * nested under "task" with the message id and new title, together with the WCCacheUtil user id and
 * a name from CacheUtil.getChineseName. The builder is complete after the constructor and is
 * shared by getRequest and addHeader.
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
 * 修改任务
 */
public class WCModifyTaskRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public WCModifyTaskRequest(JSONObject data,long msgId,String title){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            jsonObject.put("creator", CacheUtil.getInstance().getChineseName());
            // The task object is embedded as is, without checks; org.json drops a null task or
            // title from the body rather than sending it as null.
            jsonObject.put("task",data);
            jsonObject.put("msgId",msgId);
            jsonObject.put("title",title);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getWCModifyTaskUrl()).post(body).tag(getClass().getSimpleName());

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
