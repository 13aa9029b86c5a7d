/*
 * Form POST to the address from getCommonContact_v2, carrying the cached user id plus the contact
 * and department ids; each null id is sent as an empty string.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.FormPostRequest;

import okhttp3.FormBody;

/**
 * 联系人详细信息的请求
 */
public class ContactInfoRequst extends FormPostRequest {

    public ContactInfoRequst(String contactId, String deptId) {
        super(ConfigUtil.getInst().getCommonContact_v2(), new FormBody.Builder()
                .add("userId", CacheUtil.getInstance().getUserId())
                .add("contactId", contactId == null ? "" : contactId)
                .add("deptId", deptId == null ? "" : deptId));
    }
}
