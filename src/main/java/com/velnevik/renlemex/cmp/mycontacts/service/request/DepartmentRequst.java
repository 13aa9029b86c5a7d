/*
 * Form POST of the cached user id and deptId to the online contact list address; null and "" both
 * send an empty deptId.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.request;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.net.FormPostRequest;

import okhttp3.FormBody;

/**
 * 组织架构中一个部门的下级部门与人员的请求（部门编号为空时取顶层）
 */
public class DepartmentRequst extends FormPostRequest {

    public DepartmentRequst(String deptId) {
        super(ConfigUtil.getInst().getOnlineContactList(), new FormBody.Builder()
                .add("userId", CacheUtil.getInstance().getUserId())
                .add("deptId", deptId == null ? "" : deptId));
    }
}
