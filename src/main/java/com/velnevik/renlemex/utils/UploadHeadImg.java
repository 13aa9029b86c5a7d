/*
 * Uploads one image file as a multipart form to the group or contact avatar URL from ConfigUtil,
 * adding the cached token as an access_token header if one exists, and reports the outcome to the
 * TaskResult set beforehand; run blocks, so it belongs on a worker thread.
 */
package com.velnevik.renlemex.utils;

import android.text.TextUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 在自己的线程里上传群组或联系人的头像，结果交给 TaskResult
 */
public class UploadHeadImg implements Runnable {

    /**
     * 头像的归属：群组或联系人
     */
    public enum ReqType {
        /**
         * Chooses which upload URL run builds for the id.
         */
        CHAT, CONTACT
    }

    private final String id;
    private final String filePath;
    private final ReqType reqType;
    /**
     * Volatile because another thread may set it while run is working; run reads it once into a
     * local before each call.
     */
    private volatile TaskResult taskResult;

    public UploadHeadImg(String id, String filePath, ReqType reqType) {
        this.id = id;
        this.filePath = filePath;
        this.reqType = reqType;
    }

    public void setTaskResult(TaskResult taskResult) {
        this.taskResult = taskResult;
    }

    @Override
    public void run() {
        try {
            File file = new File(filePath);
            // Any value other than CHAT, including null, goes to the contact URL.
            String url = reqType == ReqType.CHAT ? ConfigUtil.getInst().getUploadChatHeadUrl(id)
                    : ConfigUtil.getInst().getUploadContactHeadUrl(id);
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
            Request.Builder builder = new Request.Builder().url(url).post(body);
            if (!TextUtils.isEmpty(CacheUtil.getInstance().getToken())) {
                builder.addHeader("access_token", CacheUtil.getInstance().getToken());
            }
            Response response = ICHttpClient.getInstance().getClient().newCall(builder.build()).execute();
            // The body is read before the status check, so a failed upload still drains the
            // response.
            String text = response.body() == null ? null : response.body().string();
            if (!response.isSuccessful()) {
                // A non-2xx status becomes an exception, so the catch below sends it to
                // taskResultFail like a network error.
                throw new java.io.IOException("upload failed: " + response.code());
            }
            TaskResult result = taskResult;
            if (result != null) {
                result.taskResult(text, response.code(), response.message());
            }
        } catch (Exception e) {
            TaskResult result = taskResult;
            if (result != null) {
                result.taskResultFail(e);
            }
        }
    }
}
