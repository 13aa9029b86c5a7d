/*
 * Fills the pick list from findSaleUseType, building each entry from code_desc, code_value and
 * seg_no and labelling its row with code_desc.
 */
package com.renrirex.commerceonline.cachet.activity;

import android.os.Parcelable;

import com.renrirex.commerceonline.cachet.bean.SaleUseTypeBean;

/**
 * Picks the use type of a seal application.
 */
public class SaleUseStyleActivity extends CachetPickActivity<SaleUseTypeBean> {

    @Override
    protected String serviceName() {
        return "findSaleUseType";
    }

    @Override
    protected String[] parcelFields() {
        // The order must match how SaleUseTypeBean's Creator reads its strings.
        return new String[]{"code_desc", "code_value", "seg_no"};
    }

    @Override
    protected Parcelable.Creator<SaleUseTypeBean> creator() {
        return SaleUseTypeBean.CREATOR;
    }

    @Override
    protected String label(SaleUseTypeBean entry) {
        return entry.getCode_desc();
    }
}
