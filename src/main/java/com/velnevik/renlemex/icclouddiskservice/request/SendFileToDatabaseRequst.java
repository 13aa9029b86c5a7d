/*
 * Builds a POST form request to the URL from getFileDatabaseUrl that submits one file into a
 * folder under a published name, with a message, tags and a description. Headers are added through
 * addHeader, and getRequest builds a new Request on each call.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class SendFileToDatabaseRequst implements NetWorkRequest {
    private Request.Builder rqtBuilder;

    public SendFileToDatabaseRequst(String fileId, String foldeId, String publishName, String message, String tags, String desc) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("fileId", fileId);
        // The target folder id is sent as pid and the published name as newname.
        formBuilder.add("pid", foldeId);
        formBuilder.add("newname", publishName);
        formBuilder.add("message", message);
        formBuilder.add("tags", tags);
        formBuilder.add("desc", desc);
        // permission is always sent empty.
        formBuilder.add("permission", "");
        rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getFileDatabaseUrl()).post(formBuilder.build()).tag(this.getClass().getSimpleName());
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
