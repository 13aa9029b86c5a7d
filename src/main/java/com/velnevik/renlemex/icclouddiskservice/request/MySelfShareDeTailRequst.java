/*
 * Builds a POST form request to the URL from getMySelfShareDetailUrl that carries one id. Headers
 * are added to the stored builder through addHeader, and getRequest builds a new Request from it
 * each time.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class MySelfShareDeTailRequst implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public MySelfShareDeTailRequst(String pid) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // The constructor argument pid is sent under the name id.
        formBuilder.add("id", pid);
        rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getMySelfShareDetailUrl()).post(formBuilder.build()).tag(this.getClass().getSimpleName());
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
