/*
 * Form POST of the cached user id and the keyword to the search address. A null keyword is sent as
 * an empty string, though SearchContactsActivity only sends non-empty trimmed keywords.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.FormPostRequest;

import okhttp3.FormBody;

/**
 * 按关键字（姓名或电话）搜索企业通讯录的请求
 */
public class SearchContactRequst extends FormPostRequest {

    public SearchContactRequst(String keyword) {
        super(ConfigUtil.getInst().getSearchContact(), new FormBody.Builder()
                .add("userId", CacheUtil.getInstance().getUserId())
                .add("keyword", keyword == null ? "" : keyword));
    }
}
