package com.renrirex.commerceonline.visit.http;

import okhttp3.Response;

/**
 * What a request of NetWork ends with: the answer's text, or a failure with its code and message.
 * Both are called on the network thread.
 */
public interface NetWorkCallback {

    void success(String responseString, Response response, Object... args);

    void fail(int code, String message, Object... args);
}
