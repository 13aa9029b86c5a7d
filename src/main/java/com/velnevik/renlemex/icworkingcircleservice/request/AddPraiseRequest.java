/*
 * Builds an OkHttp POST that likes one message, with a JSON body holding msgId, the cached
 * working-circle user id as createBy and the cached Chinese name as creator. The body is
 * serialized once in the constructor. Each getRequest call then builds a fresh Request from the
 * shared rqtBuilder, including whatever headers addHeader has added so far.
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
 * 添加点赞
 */
public class AddPraiseRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    /**
     * @param msgId 需要点赞的说说id
     */
    public AddPraiseRequest(long msgId) {
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", msgId);
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            // Android's org.json drops a key whose value is null, so if no Chinese name is cached
            // the body carries no creator field.
            object.put("creator", CacheUtil.getInstance().getChineseName());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getPraiseUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Headers added after this call do not reach a Request that has already been built.
     */
    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String name, String value) {
        rqtBuilder.addHeader(name, value);
    }
}
