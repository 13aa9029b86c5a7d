/*
 * Builds a POST form request to the group URL from ConfigUtilCloudDisk that filters by keywords
 * and the isMyGroup flag and is paged by page and rows. Headers are collected through addHeader,
 * and each getRequest call builds a new Request.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class GetGroupRequst implements NetWorkRequest {
    private Request.Builder rqtBuilder;

    public GetGroupRequst(String keywords, int page, int pageSize, String isMyGroup) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("keywords", keywords);
        formBuilder.add("isMyGroup", isMyGroup);
        formBuilder.add("page", page + "");
        // The page size is sent under the field name rows rather than pageSize; for example, 20
        // becomes rows=20.
        formBuilder.add("rows", pageSize + "");
        rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getGroupUrl()).post(formBuilder.build()).tag(this.getClass().getSimpleName());
    }

    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String key, String value) {
        rqtBuilder.addHeader(key, value);
    }
}
