/*
 * Builds an OkHttp POST request that sends one collection item as form fields to the configured
 * add-collection URL. The builder is kept so callers can add headers first, and getRequest then
 * builds the request.
 */
package com.velnevik.renlemex.net;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class AddCollectionRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public AddCollectionRequest(String type, String title, String content,
            String originatorId, String originatorName, String sourceUri,
            String sourceName) {
        // Every field except type gets a non-null value. Missing text fields become empty strings,
        // and a missing originator falls back to the cached user's id and name.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("type", type);
        formBuilder.add("content", content == null ? "" : content);
        formBuilder.add("originatorId", originatorId == null ? CacheUtil.getInstance().getUserId() : originatorId);
        formBuilder.add("originatorName", originatorName == null ? CacheUtil.getInstance().getChineseName() : originatorName);
        formBuilder.add("sourceUri", sourceUri == null ? "" : sourceUri);
        formBuilder.add("sourceName", sourceName == null ? "" : sourceName);
        formBuilder.add("title", title == null ? "" : title);
        // The tag is the class's simple name, "AddCollectionRequest".
        rqtBuilder = new Request.Builder()
                .url(ConfigUtil.getInst().getAddCollectionUrl())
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
