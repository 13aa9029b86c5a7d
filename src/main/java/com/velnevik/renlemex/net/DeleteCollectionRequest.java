/*
 * Builds an OkHttp POST to the configured delete-collection URL with a single form field, ids,
 * passed through as given.
 */
package com.velnevik.renlemex.net;

import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class DeleteCollectionRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public DeleteCollectionRequest(String ids) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("ids", ids);
        // The builder stays open, so any header added through addHeader before getRequest is
        // included in each request it builds.
        rqtBuilder = new Request.Builder()
                .url(ConfigUtil.getInst().getDeleteCollectionUrl())
                .post(formBuilder.build())
                .tag(getClass().getSimpleName());
    }

    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String tag, String value) {
        rqtBuilder.addHeader(tag, value);
    }

}
