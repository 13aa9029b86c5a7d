/*
 * Form POST to the configured receive-setting address with the cached user id, the account id as
 * pnId and the status text. A null account id or a null status is sent as an empty string.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.FormPostRequest;

import okhttp3.FormBody;

/**
 * 设置是否接收公众号消息的请求（status 1 接收，0 不接收）
 */
public class SetPublicAccountReceiveMsg extends FormPostRequest {

    public SetPublicAccountReceiveMsg(String publicAccountId, String status) {
        super(ConfigUtil.getInst().getCancelReceiveMsgPublicAccountUrl(), new FormBody.Builder()
                .add("userId", CacheUtil.getInstance().getUserId())
                .add("pnId", publicAccountId == null ? "" : publicAccountId)
                .add("status", status == null ? "" : status));
    }
}
