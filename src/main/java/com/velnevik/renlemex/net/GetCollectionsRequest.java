/*
 * Builds an OkHttp POST that asks the configured collection-list URL for one page of items
 * filtered by type and keyword.
 */
package com.velnevik.renlemex.net;

import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 获取收藏内容
 */
public class GetCollectionsRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public GetCollectionsRequest(String type, String keyword, int pageNum, int pageSize) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("type", type);
        formBuilder.add("keyword", keyword);
        // Page values are sent as plain decimal text, so pageNum 2 and pageSize 20 send "2" and
        // "20". Type and keyword get no empty-string default.
        formBuilder.add("pageNum", "" + pageNum);
        formBuilder.add("pageSize", "" + pageSize);
        rqtBuilder = new Request.Builder()
                .url(ConfigUtil.getInst().getCollectionListUrl())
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
