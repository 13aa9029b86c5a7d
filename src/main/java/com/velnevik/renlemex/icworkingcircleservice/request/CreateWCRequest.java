/*
 * Builds an OkHttp POST that creates a working circle. The JSON body holds the given name as
 * wcName, the given type as permissionType, the cached working-circle user id as createBy and a
 * display name as createName. The constructor serializes the body into rqtBuilder; addHeader adds
 * headers and getRequest builds the Request.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import android.text.TextUtils;

import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 创建工作圈
 */

public class CreateWCRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    /**
     *
     * @param name 工作圈名称
     * @param type 工作圈类型
     */
    public CreateWCRequest(String name, int type) {
        JSONObject object = new JSONObject();
        try {
            object.put("wcName", name);
            object.put("permissionType", type);
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            // TextUtils.isEmpty treats both null and "" as empty. So if the cached Chinese name is
            // "" and the user name is "li", createName is "li"; if the Chinese name is set, it
            // wins.
            if (TextUtils.isEmpty(CacheUtil.getInstance().getChineseName())){
                object.put("createName", CacheUtil.getInstance().getUserName());
            }else {
                object.put("createName", CacheUtil.getInstance().getChineseName());
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getCreateWCUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            // A failure here is printed only, and rqtBuilder stays null.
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
