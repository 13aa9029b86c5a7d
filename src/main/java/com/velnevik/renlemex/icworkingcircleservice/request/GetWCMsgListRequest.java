/*
 * Prepares a JSON POST to the message list URL for a circle, paging by a cutoff creation time
 * (lastCreateTime, sent as createAt) plus a page size. Both constructors use the same URL and
 * fields, and the second also adds a search keyword under "key". Each constructor leaves one
 * builder that getRequest and addHeader use.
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
 * 获取工作圈消息列表
 */
public class GetWCMsgListRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public GetWCMsgListRequest(int wcId,String lastCreateTime,int pageSize){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wcId",wcId);
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            // The time string is forwarded untouched; if it is null, org.json drops the "createAt"
            // key rather than writing null.
            jsonObject.put("createAt",lastCreateTime);
            jsonObject.put("pageSize",pageSize);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getWCMsgListUrl()).post(body).tag(getClass().getSimpleName());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 搜索工作圈消息
     * @param wcId  工作圈id
     * @param lastCreateTime 截止创建时间
     * @param pageSize  分页条数
     * @param keyWord 搜索关键字
     */
    public GetWCMsgListRequest(int wcId,String lastCreateTime,int pageSize,String keyWord){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wcId",wcId);
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            jsonObject.put("createAt",lastCreateTime);
            jsonObject.put("pageSize",pageSize);
            // org.json drops a null keyWord the same way, so that call sends the same body as the
            // three-argument constructor.
            jsonObject.put("key",keyWord);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            rqtBuilder = new Request.Builder().url(WCConfigUtil.getInst().getWCMsgListUrl()).post(body).tag(getClass().getSimpleName());

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public Request getRequest() {
        // Each call builds a new Request, so a header added afterwards only shows up in later
        // calls.
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String name, String value) {
        rqtBuilder.addHeader(name, value);
    }
}
