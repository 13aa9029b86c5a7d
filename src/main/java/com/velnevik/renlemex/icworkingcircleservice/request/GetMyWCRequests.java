/*
 * Builds the same OkHttp POST as GetMyWCRequest: the cached working-circle user id is sent as
 * createBy to getMyWCUrl. Only the simple-name tag differs. The constructor prepares rqtBuilder,
 * addHeader adds headers to it and getRequest builds the Request.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class GetMyWCRequests implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public GetMyWCRequests() {
        JSONObject object = new JSONObject();
        try {
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getMyWCUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        } catch (Exception e) {
            // On failure the trace is printed and rqtBuilder stays null.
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
