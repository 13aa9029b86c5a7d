/*
 * Form POST to the media domain's notice path carrying only the cached userId as a form field.
 */
package com.velnevik.renlemex.cmp.appstore.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.FormPostRequest;

import okhttp3.FormBody;

/**
 * 应用商店滚动公告的请求
 */
public class GetPmdRequst extends FormPostRequest {

    public GetPmdRequst() {
        super(ConfigUtil.getInst().getMediaDomain() + "api/appstore/pmd.do", new FormBody.Builder()
                .add("userId", CacheUtil.getInstance().getUserId()));
    }
}
