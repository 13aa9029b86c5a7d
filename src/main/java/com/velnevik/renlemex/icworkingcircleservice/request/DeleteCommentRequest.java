/*
 * Builds an OkHttp POST that deletes a comment or reply by its int commentId, with the cached
 * working-circle user id sent as createBy. The constructor serializes that two-field body and
 * prepares rqtBuilder. addHeader adds headers to the builder, and getRequest produces a Request
 * from it.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 删除评论或回复
 */
public class DeleteCommentRequest implements NetWorkRequest {

    private Request.Builder rqtBuilder;

    /**
     *
     * @param commentId 评论或者回复id
     */
    public DeleteCommentRequest(int commentId) {
        JSONObject object = new JSONObject();
        try {
            // The same commentId field serves for both top-level comments and replies.
            object.put("commentId", commentId);
            object.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getDeleteCommentUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            // Exceptions are printed, not rethrown, leaving rqtBuilder null.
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
