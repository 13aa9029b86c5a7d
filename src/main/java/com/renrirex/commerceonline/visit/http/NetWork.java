/*
 * Sends JSON bodies by POST through one OkHttpClient held by a lazily created singleton. Both
 * public senders funnel into post, which enqueues the call and reports to a NetWorkCallback from
 * OkHttp's own threads, passing the caller's extra args through unchanged so one callback can tell
 * its requests apart.
 */
package com.renrirex.commerceonline.visit.http;

import com.renrirex.commerceonline.com.ConstantData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to the business servers: the photos that visits, events and cachet applications upload,
 * and the production plan queries.
 */
public class NetWork {

    /** Where sendRequest posts when it is given no address. */
    public static final String UPLOAD_URL = ConstantData.WEBURL_STATIC + "/uploadFile";
    public static final String PRODUCTION_PLAN_URL = ConstantData.WEBURL_STATIC + "/productionPlan";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static NetWork instance;

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Synchronized so that two threads asking at the same moment still get one instance and so one
     * client.
     */
    public static synchronized NetWork getInstance() {
        if (instance == null) {
            instance = new NetWork();
        }
        return instance;
    }

    public void sendRequest(String url, String json, NetWorkCallback callback, Object... args) {
        post(url == null || url.isEmpty() ? UPLOAD_URL : url, json, callback, args);
    }

    public void sendProductionplanRequest(String json, NetWorkCallback callback, Object... args) {
        post(PRODUCTION_PLAN_URL, json, callback, args);
    }

    private void post(String url, String json, final NetWorkCallback callback, final Object... args) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call that fails without any HTTP answer is reported with code -1 and the
                // exception's message.
                callback.fail(-1, e.getMessage(), args);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to text once, before the status check, so a failure carries the
                // server's body as its message: a 404 ends in fail(404, body, args).
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    callback.success(body, response, args);
                } else {
                    callback.fail(response.code(), body, args);
                }
            }
        });
    }
}
