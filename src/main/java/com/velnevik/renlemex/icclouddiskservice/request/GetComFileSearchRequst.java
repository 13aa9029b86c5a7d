/*
 * Builds a POST form request for the search URL returned by getComSearchFileUrl in
 * ConfigUtilCloudDisk. Either constructor URL-encodes the keyword, fills a form body and keeps a
 * Request.Builder. Callers may then add headers through addHeader and call getRequest, which
 * builds a fresh Request from that builder on each call.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.Request;

public class GetComFileSearchRequst implements NetWorkRequest {
    /**
     * Holds the URL, body and tag set in the constructor; headers added later through addHeader
     * accumulate here.
     */
    private Request.Builder rqtBuilder;

    public GetComFileSearchRequst(String keyWords) {
        try {
            // If UTF-8 is reported unsupported, the stack trace is printed and the keyword goes
            // into the form as given.
            keyWords = URLEncoder.encode(keyWords, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        // The short form uses the field name keyWords with a capital W, while the paged
        // constructor uses keywords.
        formBuilder.add("keyWords", keyWords);
        rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getComSearchFileUrl()).post(formBuilder.build()).tag(this.getClass().getSimpleName());
    }

    public GetComFileSearchRequst(String keyWords, int page, int pageSize) {
        try {
            keyWords = URLEncoder.encode(keyWords, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("keywords", keyWords);
        // Date ranges, suffix and scope are sent empty and fileSize as 0, so the caller sets only
        // keywords and paging; page 2 with pageSize 20 sends page=2 and pageSize=20.
        formBuilder.add("createDateFrom", "");
        formBuilder.add("createDateTo", "");
        formBuilder.add("updateDateFrom", "");
        formBuilder.add("updateDateTo", "");
        formBuilder.add("fileSize", "0");
        formBuilder.add("suffix", "");
        formBuilder.add("scope", "");
        formBuilder.add("page", page + "");
        formBuilder.add("pageSize", pageSize + "");
        rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getComSearchFileUrl()).post(formBuilder.build()).tag(this.getClass().getSimpleName());
    }

    @Override
    public Request getRequest() {
        // Each call builds a new Request, so it includes every header added before the call.
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String key, String value) {
        rqtBuilder.addHeader(key, value);
    }
}
