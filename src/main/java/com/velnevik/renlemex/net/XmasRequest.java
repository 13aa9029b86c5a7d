/*
 * Builds an okhttp POST from a BaseRequest, once, in the constructor. It is a url-encoded form
 * when there are no files, and otherwise a multipart form with the parameters and one part per
 * file; the request code becomes the tag and the custom headers are added.
 */
package com.velnevik.renlemex.net;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 把 BaseRequest 组装成 okhttp 的 POST：有文件时为 multipart，否则为表单（needUrlEncode 为 false 时值原样发送）
 */
public class XmasRequest {
    private final Request okHttpRequest;

    public XmasRequest(BaseRequest request) {
        RequestBody body;
        if (request.getCustomsEntities().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : request.getBizParams().entrySet()) {
                String value = param.getValue() == null ? "" : param.getValue();
                // add percent-encodes the value; addEncoded takes it as already encoded, so a %2F
                // in it stays %2F instead of becoming %252F.
                if (request.isNeedUrlEncode()) {
                    form.add(param.getKey(), value);
                } else {
                    form.addEncoded(param.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : request.getBizParams().entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            for (Map.Entry<String, File[]> entity : request.getCustomsEntities().entrySet()) {
                // Each file becomes its own part under the entity's name, so an array of three
                // files sends three parts with that name; needUrlEncode plays no part here.
                for (File file : entity.getValue()) {
                    multipart.addFormDataPart(entity.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
            body = multipart.build();
        }
        // The tag is the request code as text, for example "7" for code 7.
        Request.Builder builder = new Request.Builder().url(request.getRequestUrl()).post(body)
                .tag(String.valueOf(request.getRequestCode()));
        for (Map.Entry<String, String> header : request.getCustomsHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        okHttpRequest = builder.build();
    }

    public Request getOkHttpRequest() {
        return okHttpRequest;
    }
}
