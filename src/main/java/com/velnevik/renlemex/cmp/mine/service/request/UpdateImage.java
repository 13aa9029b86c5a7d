/*
 * Builds a multipart form POST once, in the constructor. Each List value becomes one image file
 * part per file under the same key, and every other value becomes a text part through
 * String.valueOf. The builder is kept so headers can still be added before getRequest builds the
 * final Request, which is tagged with the class's simple name.
 */
package com.velnevik.renlemex.cmp.mine.service.request;

import com.velnevik.renlemex.utils.net.NetWorkRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 上传头像：参数中的文件列表作为文件部分，其余作为文字部分
 */
public class UpdateImage implements NetWorkRequest {

    /**
     * 头像的归属，值为请求参数 req
     */
    public enum ReqType {
        USER("usr"), CHAT("cht");

        private final String value;

        ReqType(String value) {
            this.value = value;
        }

        public String getVlaue() {
            return value;
        }
    }

    private Request.Builder requestBuilder;

    public UpdateImage(Map<String, Object> params, String url) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof List) {
                for (Object item : (List<?>) entry.getValue()) {
                    // Every element of a List value must be a File; anything else fails this cast
                    // with ClassCastException.
                    File file = (File) item;
                    body.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file));
                }
            } else {
                // A null value is sent as the text "null".
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        requestBuilder = new Request.Builder().tag(getClass().getSimpleName()).url(url).post(body.build());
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
