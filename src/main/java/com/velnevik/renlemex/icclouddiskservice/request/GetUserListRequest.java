/*
 * Builds a POST form request to the user list URL from ConfigUtilCloudDisk that filters users by
 * name within a department and pages the result. Both constructors send the same five fields with
 * sType fixed to 1. The stored builder takes headers through addHeader, and getRequest builds a
 * new Request each time.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class GetUserListRequest implements NetWorkRequest {
    private Request.Builder rqtBuilder;

    public GetUserListRequest(String departmentId, int page, int pageSize, String keyword) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("departmentId", departmentId);
        formBuilder.add("page", page + "");
        formBuilder.add("pageSize", pageSize + "");
        // The keyword is sent under the field name username.
        formBuilder.add("username", keyword);
        formBuilder.add("sType", "1");
        rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getUserListUrl()).post(formBuilder.build()).tag(this.getClass().getSimpleName());
    }

    public GetUserListRequest( int page, int pageSize, String keyword) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // With no department argument, departmentId is sent as 0, so the form has the same fields
        // as the other constructor.
        formBuilder.add("departmentId", "0");
        formBuilder.add("page", page + "");
        formBuilder.add("pageSize", pageSize + "");
        formBuilder.add("username", keyword);
        formBuilder.add("sType", "1");
        rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getUserListUrl()).post(formBuilder.build()).tag(this.getClass().getSimpleName());
    }

    @Override
    public Request getRequest() {
        // Builds a new Request per call from the stored builder.
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String key, String value) {
        rqtBuilder.addHeader(key, value);
    }
}
