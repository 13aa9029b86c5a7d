/*
 * Builds a multipart/form-data POST to a caller-given URL from an ordered parameter map. String
 * values become text fields, and each File inside an ArrayList value becomes a file part whose
 * content type comes from FileUtil.getMIMEType.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import android.text.TextUtils;

import com.velnevik.renlemex.utils.FileUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FileUploadRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public FileUploadRequest(LinkedHashMap<String, Object> mParameter, String httpUrl) {
        this(mParameter, httpUrl, "file");
    }

    public FileUploadRequest(LinkedHashMap<String, Object> mParameter, String httpUrl, String fileKey) {
        // A null or empty fileKey falls back to "file", the same default that the two-argument
        // constructor passes.
        if (TextUtils.isEmpty(fileKey)) {
            fileKey = "file";
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // 以 multipart/form-data 表单方式提交
        builder.setType(MultipartBody.FORM);
        // Entries are visited in the map's insertion order, so parts appear in the body in that
        // order. Values of any other type are skipped without error.
        for (Map.Entry<String, Object> entry : mParameter.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                builder.addFormDataPart(entry.getKey(), (String) entry.getValue());
            } else if (value instanceof ArrayList) {
                for (int i = 0; i < ((ArrayList) value).size(); i++) {
                    // 得到文件类型
                    File file = (File) ((ArrayList) value).get(i);
                    String typeName = FileUtil.getMIMEType(file);
                    // 创建RequestBody
                    RequestBody requestBody = RequestBody.create(MediaType.parse(typeName), file);
                    builder.addFormDataPart(fileKey, file.getName(), requestBody);
                }
            }
        }

        RequestBody requestBody = builder.build();
        rqtBuilder = new Request.Builder()
                .tag(getClass().getSimpleName()).url(httpUrl).post(requestBody);
    }

    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String name, String value) {
        rqtBuilder.addHeader(name, value);
    }
}
