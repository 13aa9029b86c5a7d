/*
 * Builds the SSO login POST for ConfigUtil's SSO URL from the cached user name and password.
 */
package com.velnevik.renlemex.utils.net;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 获取sso认证信息
 */
public class GetSsoRequst implements NetWorkRequest{
    private Request.Builder rqtBuilder;

    public GetSsoRequst() {
        FormBody.Builder builderFormBody = new FormBody.Builder();
        String userName = CacheUtil.getInstance().getUserName();
        String passWord = CacheUtil.getInstance().getPwd();
        builderFormBody.add("userCode", userName);
        builderFormBody.add("password", passWord);

        // NetWork compares the request tag with the literal "GetSsoRequst" to decide whether to
        // store the response's auth_token header as the session, so the tag and that comparison
        // must stay identical.
        rqtBuilder = new Request.Builder()
                .url(ConfigUtil.getInst().getSSOUrl())
                .tag("GetSsoRequst")
                // 添加post参数
                .post(builderFormBody.build());

    }

    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String key, String value) {
        rqtBuilder.addHeader(key,value);
    }
}
