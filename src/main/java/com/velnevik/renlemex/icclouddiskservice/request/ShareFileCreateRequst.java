/*
 * Builds a POST form request to the share-creation URL from ConfigUtilCloudDisk for one file, with
 * message and permissions, and sends the ids to one kind of receiver chosen by receiveType. The
 * stored builder takes headers through addHeader, and getRequest builds a new Request each time.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import okhttp3.FormBody;
import okhttp3.Request;

public class ShareFileCreateRequst implements NetWorkRequest {
    private Request.Builder rqtBuilder;

    public ShareFileCreateRequst(String fileId, String receiveType, String message, String permissions, String ids) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("fileId", fileId);
        formBuilder.add("receiveType", receiveType);
        formBuilder.add("message", message);
        formBuilder.add("permissions", permissions);
        // receiveType chooses which field carries ids: 0 fills userIds, 1 fills departmentIds and
        // 2 fills groupIds, and the other two fields are sent empty. For example, receiveType "1"
        // with ids "7" sends departmentIds=7 with userIds and groupIds empty. Any other value
        // sends none of the three fields.
        if ("0".equals(receiveType)) {
            formBuilder.add("userIds", ids);
            formBuilder.add("departmentIds", "");
            formBuilder.add("groupIds", "");
        } else if ("1".equals(receiveType)) {
            formBuilder.add("userIds", "");
            formBuilder.add("departmentIds", ids);
            formBuilder.add("groupIds", "");
        } else if ("2".equals(receiveType)) {
            formBuilder.add("userIds", "");
            formBuilder.add("departmentIds", "");
            formBuilder.add("groupIds", ids);
        }
        rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getCreateShareFileUrl()).post(formBuilder.build()).tag(this.getClass().getSimpleName());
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
