/*
 * Builds an OkHttp POST that deletes working circle wcId. The cached working-circle user id is
 * sent as createBy in the JSON body. The constructor serializes the body and prepares rqtBuilder;
 * addHeader adds headers to that builder, and getRequest builds a new Request from it on each
 * call.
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
 * 删除工作圈
 */
public class DeleteWCRequest implements NetWorkRequest{

    private Request.Builder rqtBuilder;

    /**
     * 删除工作圈
     * @param wcId  需要删除的工作圈id
     */
    public DeleteWCRequest(int wcId) {
        JSONObject object = new JSONObject();
        try {
            object.put("wcId", wcId);
            // The cached user id is read at construction time, so a later change in the cache does
            // not alter this request.
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getDeleteWCUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            // Failures are printed only; rqtBuilder then stays null.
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
