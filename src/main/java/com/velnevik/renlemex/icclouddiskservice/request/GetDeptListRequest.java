/*
 * Builds a POST form request to the department list URL from ConfigUtilCloudDisk. One constructor
 * lists the children of a parent id, and the other filters by keywords, both a page at a time. The
 * stored builder receives headers through addHeader and yields a new Request on each getRequest
 * call.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class GetDeptListRequest implements NetWorkRequest {
    private Request.Builder rqtBuilder;

    public GetDeptListRequest(String id, int page, int pageSize, String keywords) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // The given id is sent under the name pid, with state fixed to root.
        formBuilder.add("pid", id);
        formBuilder.add("page", page + "");
        formBuilder.add("pageSize", pageSize + "");
        formBuilder.add("state", "root");

        rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getDeptListUrl()).post(formBuilder.build()).tag(this.getClass().getSimpleName());
    }

    public GetDeptListRequest( int page, int pageSize, String keywords) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Without a parent id, the form carries only the paging values and the keywords filter.
        formBuilder.add("page", page + "");
        formBuilder.add("pageSize", pageSize + "");
        formBuilder.add("keywords", keywords);

        rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getDeptListUrl()).post(formBuilder.build()).tag(this.getClass().getSimpleName());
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
