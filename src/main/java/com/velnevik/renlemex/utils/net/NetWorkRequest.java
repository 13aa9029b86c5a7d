/*
 * Supplies a request for NetWork to send and accepts extra headers before that.
 */
package com.velnevik.renlemex.utils.net;

import okhttp3.Request;

/**
 * 网络请求：由 NetWork 发送
 */
public interface NetWorkRequest {
    Request getRequest();

    void addHeader(String name, String value);
}
