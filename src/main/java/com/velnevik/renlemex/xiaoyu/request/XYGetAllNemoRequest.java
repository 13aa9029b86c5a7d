/*
 * Builds a signed GET request for the full Nemo list, keyed by the configured mCompanyKeyId. The
 * signature is computed over an empty body and appended to the URL. The simple-class-name tag lets
 * XYInviteNemoFragment recognise the response.
 */
package com.velnevik.renlemex.xiaoyu.request;

import com.velnevik.renlemex.utils.net.NetWorkRequest;
import com.velnevik.renlemex.xiaoyu.utils.ICXiaoYuSignUtils;
import com.velnevik.renlemex.xiaoyu.utils.XiaoYuConfigUtil;

import okhttp3.Request;

public class XYGetAllNemoRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public XYGetAllNemoRequest() {
        String allNemoUrl = XiaoYuConfigUtil.getInst().getAllNemoUrl(XiaoYuConfigUtil.getInst().getmXiaoYuDataBean().mCompanyKeyId);
        // A GET has no body, so the signature is taken over an empty string.
        String jsonString = "";
        String sign = ICXiaoYuSignUtils.getSign(XiaoYuConfigUtil.getInst().getXiaoYuDomain(), jsonString, allNemoUrl, "GET", XiaoYuConfigUtil.getInst().getmXiaoYuDataBean().mCompanyToken);
        allNemoUrl += "&signature=" + sign;
        // If building fails, the exception is only logged and rqtBuilder stays null. getRequest
        // and addHeader then throw NullPointerException.
        try {
            this.rqtBuilder = new Request.Builder().url(allNemoUrl).get().tag(XYGetAllNemoRequest.this.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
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
