/*
 * Builds an OkHttp POST that creates a topic label named topicName for message msgId, sending the
 * cached working-circle user id as createBy. A caller-given topicId is also sent when it is
 * non-zero. The constructor prepares rqtBuilder, which addHeader extends and getRequest builds.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CreateTopicRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    /**
     * @param topicId 非0时一并提交该标签id
     */
    public CreateTopicRequest(String topicName, long msgId, int topicId) {
        JSONObject object = new JSONObject();
        try {
            // If topicName is null, org.json omits the key entirely.
            object.put("topicName", topicName);
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            object.put("msgId", msgId);
            // Zero means no existing label. For example, topicId 0 gives a body with only
            // topicName, createBy and msgId, while topicId 12 adds "topicId":12.
            if (topicId != 0){
                object.put("topicId", topicId);
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getCreateTopicUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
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
