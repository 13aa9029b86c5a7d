/*
 * Builds an OkHttp POST that renames working circle wcId to wcName, with the cached working-circle
 * user id sent as createBy. The constructor serializes the three-field JSON body into rqtBuilder.
 * addHeader adds headers to the same builder, and getRequest builds the Request, so headers should
 * be added first.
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
 * 修改工作圈名称
 */
public class EditWCRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    /**
     *
     * @param wcId  工作圈id
     * @param wcName 名称
     */
    public EditWCRequest(int wcId, String wcName) {
        JSONObject object = new JSONObject();
        try {
            object.put("wcId", wcId);
            // A null wcName removes the key rather than sending a null name.
            object.put("wcName", wcName);
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getEditWCNameUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            // An exception here is printed and leaves rqtBuilder null.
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
