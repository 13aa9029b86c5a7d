package com.velnevik.renlemex.utils.net;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A form post to the given address, tagged with the request's class name (the requests of the contacts,
 * public accounts and app store extend it, each with its own address and form).
 */
public abstract class FormPostRequest implements NetWorkRequest {

    private Request.Builder requestBuilder;

    protected FormPostRequest(String url, FormBody.Builder form) {
        requestBuilder = new Request.Builder().tag(getClass().getSimpleName()).url(url).post(form.build());
    }

    @Override
    public Request getRequest() {
        return requestBuilder.build();
    }

    @Override
    public void addHeader(String headerName, String headerValue) {
        requestBuilder.addHeader(headerName, headerValue);
    }
}
