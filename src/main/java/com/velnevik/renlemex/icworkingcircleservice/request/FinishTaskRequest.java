/*
 * Builds an OkHttp POST that sets the completion state of task item itemId inside the task message
 * msgId. The JSON body holds msgId, itemId, type, the cached working-circle user id as createBy
 * and the cached Chinese name as creator. The constructor prepares rqtBuilder; addHeader extends
 * it and getRequest builds from it.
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
 * 完成任务
 */

public class FinishTaskRequest implements NetWorkRequest {


    private Request.Builder rqtBuilder;

    /**
     *
     * @param msgId 任务说说id
     * @param itemId    任务项id
     * @param type    完成状态
     */
    public FinishTaskRequest(long msgId, int itemId, int type) {
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", msgId);
            object.put("itemId", itemId);
            // The type value is forwarded unchanged as the completion state.
            object.put("type", type);
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            // With no Chinese name cached, org.json omits creator from the body.
            object.put("creator", CacheUtil.getInstance().getChineseName());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getFinishTaskUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            // The error is printed only, so rqtBuilder stays null and later calls fail.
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
