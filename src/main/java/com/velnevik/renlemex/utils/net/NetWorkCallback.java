/*
 * Gets a request's response or its failure code and message.
 */
package com.velnevik.renlemex.utils.net;

import okhttp3.Response;

/**
 * 网络请求回调
 */
public interface NetWorkCallback {
    void success(String responseString, Response response, Object... args);

    void fail(int code, String message, Object... args);
}
