/*
 * Tells the caller whether a download or similar request succeeded.
 */
package com.velnevik.renlemex.utils.net;

import okhttp3.Response;

/**
 * 下载等请求的回调
 */
public interface BaseCallback {
    void success(String responseString, Response response, Object... args);

    void fail();
}
