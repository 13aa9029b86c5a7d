/*
 * Wraps a caller-supplied JSON comment as an OkHttp POST to the comment-reply URL from
 * WCConfigUtil. The constructor prepares rqtBuilder once, addHeader appends to it, and getRequest
 * builds from it, so headers must be added before getRequest for them to appear in the built
 * Request.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 评论对评论后台接口
 */

public class AddCommentForCommentRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    public AddCommentForCommentRequest(String commentJson) {
        try {
            // The string is sent exactly as given, with no parsing or checking here, and the media
            // type makes OkHttp encode it as UTF-8.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), commentJson);
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getAddCommentForComUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String name, String value) {
        rqtBuilder.addHeader(name, value);
    }


}
