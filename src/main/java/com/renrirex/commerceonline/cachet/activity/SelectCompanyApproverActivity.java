/*
 * Fills the pick list from findCompanyApprover, building each approver from manager_audit,
 * manager_audit_name and seg_no and showing manager_audit_name in its row.
 */
package com.renrirex.commerceonline.cachet.activity;

import android.os.Parcelable;

import com.renrirex.commerceonline.cachet.bean.SelectCompanyApproverBean;

/**
 * Picks the company approver of a seal application.
 */
public class SelectCompanyApproverActivity extends CachetPickActivity<SelectCompanyApproverBean> {

    @Override
    protected String serviceName() {
        return "findCompanyApprover";
    }

    @Override
    protected String[] parcelFields() {
        // Must be in the order in which SelectCompanyApproverBean's Creator reads its strings, or
        // values land in the wrong fields.
        return new String[]{"manager_audit", "manager_audit_name", "seg_no"};
    }

    @Override
    protected Parcelable.Creator<SelectCompanyApproverBean> creator() {
        return SelectCompanyApproverBean.CREATOR;
    }

    @Override
    protected String label(SelectCompanyApproverBean entry) {
        return entry.getManager_audit_name();
    }
}
