/*
 * Sends one file, with its account, application and user ids, to the seal upload address and
 * reports the outcome through a callback.
 */
package com.renrirex.commerceonline.cachet.utils;

import com.renrirex.commerceonline.com.ConstantData;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads an attachment of a seal application, for its account, application and user.
 */
public class FileUploadUtil {

    public static final String UPLOAD_URL = ConstantData.WEBURL_STATIC + "/uploadCachetFile";

    /**
     * Both methods run on the thread that called uploadFile.
     */
    public interface FileUploadCallback {
        void onSuccess(String response);

        /**
         * Gets the reply body on an HTTP error, or the exception's message, which may be null,
         * when the call or the reading fails.
         */
        void onFail(String message);
    }

    /** Posts the file as a multipart form, on the calling thread, and tells the callback how it went. */
    public static void uploadFile(String segNo, String approvalId, String userId, File file, FileUploadCallback callback) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("seg_no", segNo)
                .addFormDataPart("approval_id", approvalId)
                .addFormDataPart("user_id", userId)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        // execute blocks until the reply arrives, so uploadFile must not run on the main thread;
        // try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A reply without a body is passed on as an empty string.
            String text = response.body() == null ? "" : response.body().string();
            if (response.isSuccessful()) {
                callback.onSuccess(text);
            } else {
                callback.onFail(text);
            }
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
    }
}
