/*
 * Tells the caller whether a single sign-on request succeeded.
 */
package com.velnevik.renlemex.utils.net;

import okhttp3.Response;

/**
 * 单点登录请求回调
 */
public interface SsoCallback {
    void success(String responseString, Response response, Object... args);

    void fail();
}
