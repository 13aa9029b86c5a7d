/*
 * Form POST to the configured follow address, sending the cached user id and the public account id
 * as pnId; a null account id is sent as an empty string.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.FormPostRequest;

import okhttp3.FormBody;

/**
 * 关注公众号的请求
 */
public class SetPublicAccountOrder extends FormPostRequest {

    public SetPublicAccountOrder(String publicAccountId) {
        super(ConfigUtil.getInst().getOrderPublicAccountUrl(), new FormBody.Builder()
                .add("userId", CacheUtil.getInstance().getUserId())
                .add("pnId", publicAccountId == null ? "" : publicAccountId));
    }
}
