/*
 * Form POST to the getDepsListUrl address whose only field is the cached user id; no department id
 * is sent.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.FormPostRequest;

import okhttp3.FormBody;

/**
 * 本部门同事列表的请求
 */
public class DepsListRequst extends FormPostRequest {

    public DepsListRequst() {
        super(ConfigUtil.getInst().getDepsListUrl(), new FormBody.Builder()
                .add("userId", CacheUtil.getInstance().getUserId()));
    }
}
