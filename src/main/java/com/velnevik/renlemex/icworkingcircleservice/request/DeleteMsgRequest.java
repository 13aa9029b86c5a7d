/*
 * Builds an OkHttp POST that deletes the message msgId, sending the cached working-circle user id
 * as createBy in a JSON body. rqtBuilder is filled once by the constructor, extended by addHeader
 * and turned into a Request by getRequest, so headers belong before getRequest.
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
 * 删除说说
 */
public class DeleteMsgRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    /**
     * @param msgId 要删除的说说id
     */
    public DeleteMsgRequest(long msgId) {
        JSONObject object = new JSONObject();
        try {
            // The message id is a long, matching the other message-keyed requests here.
            object.put("msgId", msgId);
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getDeleteMsgUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            // If this runs, rqtBuilder was never assigned and later calls throw
            // NullPointerException.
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
