/*
 * Same form as adding a common contact (ownerId from the cached user id, contactId empty when
 * null), but posted to the remove address.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.FormPostRequest;

import okhttp3.FormBody;

/**
 * 把联系人移出常用联系人的请求
 */
public class CancelContactRequst extends FormPostRequest {

    public CancelContactRequst(String contactId) {
        super(ConfigUtil.getInst().removeCommonContact(), new FormBody.Builder()
                .add("ownerId", CacheUtil.getInstance().getUserId())
                .add("contactId", contactId == null ? "" : contactId));
    }
}
