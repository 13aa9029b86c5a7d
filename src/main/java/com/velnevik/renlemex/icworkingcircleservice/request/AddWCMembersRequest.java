/*
 * Posts a JSON body that adds a batch of members to working circle wcId, along with the cached
 * user id as createBy and a caller-given type. The constructor serializes the body and prepares
 * rqtBuilder. addHeader adds headers to that builder, and getRequest turns it into a Request.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加成员到工作群中
 */
public class AddWCMembersRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    /**
     * @param wcId   工作圈id
     * @param data 添加的成员集合
     */
    public AddWCMembersRequest(int wcId, JSONArray data, int type) {
        JSONObject object = new JSONObject();
        try {
            object.put("wcId", wcId);
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            // The array is nested as real JSON, not as a quoted string. Because the body text is
            // produced at the next step inside this constructor, later edits to the caller's array
            // do not reach the request.
            object.put("data", data);
            object.put("type", type);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getAddWCMemberUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            // On failure the stack trace is printed and rqtBuilder stays null.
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
