/*
 * Form POST to the configured public account detail address, sending the cached user id and the
 * account id as pnId; a null account id is sent as an empty string.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.FormPostRequest;

import okhttp3.FormBody;

/**
 * 公众号详情的请求
 */
public class SetPublicAccountDetail extends FormPostRequest {

    public SetPublicAccountDetail(String publicAccountId) {
        super(ConfigUtil.getInst().getPublicAccountDetailUrl(), new FormBody.Builder()
                .add("userId", CacheUtil.getInstance().getUserId())
                .add("pnId", publicAccountId == null ? "" : publicAccountId));
    }
}
