/*
 * Callback that gets the raw text body of an HTTP reply together with the OkHttp Request that
 * produced it, so one observer can tell replies apart.
 */
package com.velnevik.renlemex.cmp.message.service;

import okhttp3.Request;

/**
 * 接收消息模块的 HTTP 请求结果（返回文字与原请求）
 */
public interface IMessageNetObserver {
    void receive(String response, Request request);
}
