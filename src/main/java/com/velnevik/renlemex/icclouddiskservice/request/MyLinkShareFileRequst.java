/*
 * Builds a POST form request to the link-share file list URL from ConfigUtilCloudDisk for one
 * folder, one page at a time. Headers collect on the stored builder through addHeader, and each
 * getRequest call builds a new Request.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class MyLinkShareFileRequst implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public MyLinkShareFileRequst(String pathId, int page, int pageSize) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // The folder id travels under the name pid, not pathId; page 1 with pageSize 15 sends
        // page=1 and pageSize=15.
        formBuilder.add("pid", pathId);
        formBuilder.add("page", page + "");
        formBuilder.add("pageSize", pageSize + "");
        rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getLinkShareFileUrl()).post(formBuilder.build()).tag(this.getClass().getSimpleName());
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
