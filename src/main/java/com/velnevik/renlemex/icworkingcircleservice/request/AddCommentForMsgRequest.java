/*
 * Sends a caller-built JSON comment on a message as an OkHttp POST to the URL from WCConfigUtil's
 * getAddCommentForMsgUrl. rqtBuilder is set up in the constructor, headers are appended by
 * addHeader, and getRequest builds the final Request.
 */
package com.velnevik.renlemex.icworkingcircleservice.request;

import com.velnevik.renlemex.icworkingcircleservice.util.WCConfigUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AddCommentForMsgRequest implements NetWorkRequest {
    private Request.Builder rqtBuilder;

    public AddCommentForMsgRequest(String commentJson){
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), commentJson);
            rqtBuilder = new Request.Builder()
                    .url(WCConfigUtil.getInst().getAddCommentForMsgUrl())
                    .post(requestBody)
                    .tag(getClass().getSimpleName());
        }catch (Exception e){
            // Any exception here is only printed, which leaves rqtBuilder null, so a later
            // getRequest or addHeader throws NullPointerException.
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
