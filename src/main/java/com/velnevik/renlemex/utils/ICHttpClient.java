/*
 * Lazily builds one OkHttpClient with 30-second connect and 60-second read and write timeouts. It
 * also keeps a map from URL to Call so a request can later be cancelled by its address. All
 * instance methods lock the same object, so client and map changes never interleave.
 */
package com.velnevik.renlemex.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 共用的 OkHttpClient，并按 URL 记录进行中的请求以便取消
 */
public class ICHttpClient {
    private static ICHttpClient instance;
    private OkHttpClient client;
    private final Map<String, Call> calls = new HashMap<String, Call>();

    private ICHttpClient() {
    }

    public static synchronized ICHttpClient getInstance() {
        if (instance == null) {
            instance = new ICHttpClient();
        }
        return instance;
    }

    public synchronized void init() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
        }
    }

    public synchronized OkHttpClient getClient() {
        init();
        return client;
    }

    public synchronized void setSSLSocketFactory(SSLSocketFactory factory) {
        // The client is replaced rather than changed, so code already holding the old instance
        // keeps the old settings.
        client = getClient().newBuilder().sslSocketFactory(factory).build();
    }

    public synchronized void addOkHttpCall(String url, Call call) {
        // A second call under the same URL replaces the first, so only the latest one can be
        // cancelled through the map.
        calls.put(url, call);
    }

    public synchronized void removeRequestByUrl(String url) {
        calls.remove(url);
    }

    public synchronized void cancelRequestByUrl(String url) {
        Call call = calls.remove(url);
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
