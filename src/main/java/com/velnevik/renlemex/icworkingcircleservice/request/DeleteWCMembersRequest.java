/*
 * Builds an OkHttp POST that removes user userId from working circle wcId. The JSON body holds
 * only those two arguments, so unlike most requests here it reads no cached user id. The
 * constructor prepares rqtBuilder, addHeader appends to it and getRequest builds the Request.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 将成员移出工作群
 */
public class DeleteWCMembersRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    /**
     *
     * @param wcId  工作群id
     * @param userId    需要移出的成员id
     */
    public DeleteWCMembersRequest(int wcId, int userId) {
        JSONObject object = new JSONObject();
        try {
            object.put("wcId", wcId);
            // The member to remove comes from the caller, not from the cache.
            object.put("userId", userId);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getDeleteWCMemberUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            // The exception is printed and the builder stays unset.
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
