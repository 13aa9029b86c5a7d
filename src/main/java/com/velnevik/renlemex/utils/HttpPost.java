/*
 * Sends a form POST synchronously inside run, so whoever runs it supplies the thread. The body is
 * built from the parameters, plus a token header when one is cached, and the request goes through
 * the shared OkHttp client. The outcome goes to whichever TaskResult is set at the moment of
 * delivery.
 */
package com.velnevik.renlemex.utils;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在自己的线程里发送表单 POST，结果交给 TaskResult（可随时置空以不再回调）
 */
public class HttpPost implements Runnable {

    /**
     * 请求所属的服务
     */
    public enum RequestType {
        APPSTORE, XMAS
    }

    private final Map<String, String> parameter;
    private final String url;
    private final RequestType requestType;
    private volatile TaskResult taskResult;

    public HttpPost(Map<String, String> parameter, String url, RequestType requestType) {
        this.parameter = parameter;
        this.url = url;
        this.requestType = requestType;
    }

    public void setTaskResult(TaskResult taskResult) {
        this.taskResult = taskResult;
    }

    @Override
    public void run() {
        try {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> entry : parameter.entrySet()) {
                // Null values are sent as empty fields instead of null.
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            // The request tag is the enum constant's name, such as "XMAS".
            Request.Builder builder = new Request.Builder().url(url).post(body.build()).tag(requestType.name());
            if (!TextUtils.isEmpty(CacheUtil.getInstance().getToken())) {
                builder.addHeader("access_token", CacheUtil.getInstance().getToken());
            }
            Response response = ICHttpClient.getInstance().getClient().newCall(builder.build()).execute();
            String text = response.body() == null ? null : response.body().string();
            // The volatile field is read once into a local, so a concurrent setTaskResult(null)
            // cannot clear it between the check and the call. Every HTTP status, error codes
            // included, arrives here with its code.
            TaskResult result = taskResult;
            if (result != null) {
                result.taskResult(text, response.code(), response.message());
            }
        } catch (Exception e) {
            // Only exceptions, such as a network failure or a null parameter map, reach
            // taskResultFail.
            TaskResult result = taskResult;
            if (result != null) {
                result.taskResultFail(e);
            }
        }
    }
}
