/*
 * Receives the outcome of a background request on the thread that ran it, so UI work must be
 * posted elsewhere.
 */
package com.velnevik.renlemex.utils;

/**
 * 后台请求（HttpPost、UploadHeadImg）的结果回调，在请求线程上调用
 */
public interface TaskResult {
    void taskResult(String response, int responseCode, String responseMessage);

    void taskResultFail(Exception e);
}
