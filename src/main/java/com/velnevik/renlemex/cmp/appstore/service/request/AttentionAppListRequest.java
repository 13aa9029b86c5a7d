/*
 * Form POST to the media domain's attention list path carrying the cached userId; its response is
 * the one AppStoreNetWork.progressData turns into concerned modules.
 */
package com.velnevik.renlemex.cmp.appstore.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.FormPostRequest;

import okhttp3.FormBody;

/**
 * 当前用户关注的应用列表的请求
 */
public class AttentionAppListRequest extends FormPostRequest {

    public AttentionAppListRequest() {
        super(ConfigUtil.getInst().getMediaDomain() + "api/appstore/attentionAppList.do", new FormBody.Builder()
                .add("userId", CacheUtil.getInstance().getUserId()));
    }
}
