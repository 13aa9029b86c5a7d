/*
 * Builds a signed PUT request that sends a meeting room number to one Nemo. The URL comes from
 * XiaoYuConfigUtil and the JSON body carries the room number. A signature over the domain, body,
 * URL, method and token is appended as a query parameter. getRequest builds from the stored
 * builder, so headers added before that call are included.
 */
package com.velnevik.renlemex.xiaoyu.request;

import com.velnevik.renlemex.utils.net.NetWorkRequest;
import com.velnevik.renlemex.xiaoyu.utils.ICXiaoYuSignUtils;
import com.velnevik.renlemex.xiaoyu.utils.XiaoYuConfigUtil;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class XYCallNemoRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public XYCallNemoRequest(String nemoNumber, String meetingNumber) {
        // Requires the configuration data bean to be loaded; without it, this dereference throws.
        String callNemoUrl = XiaoYuConfigUtil.getInst().getCallNemoUrl(nemoNumber, XiaoYuConfigUtil.getInst().getmXiaoYuDataBean().mCompanyKeyId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("meetingRoomNumber", meetingNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The signature covers the exact body string and the URL before the signature parameter is
        // added, so neither may change after signing.
        String sign = ICXiaoYuSignUtils.getSign(XiaoYuConfigUtil.getInst().getXiaoYuDomain(), jsonObject.toString(), callNemoUrl, "PUT", XiaoYuConfigUtil.getInst().getmXiaoYuDataBean().mCompanyToken);
        // Appended with "&", so the URL from getCallNemoUrl is expected to already carry a query
        // string.
        callNemoUrl = callNemoUrl + "&signature=" + sign;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Tagged with the simple class name, which callbacks switch on to route the response.
        this.rqtBuilder = new Request.Builder().url(callNemoUrl).put(requestBody).tag(this.getClass().getSimpleName());
    }

    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String key, String value) {
        rqtBuilder.addHeader(key, value);
    }
}
