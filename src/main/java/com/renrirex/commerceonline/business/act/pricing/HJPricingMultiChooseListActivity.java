/*
 * Multi-choose list screen that swaps in HJPricingMultiChooseDataAdapter, built from the inherited
 * dataList and l, and binds it only when the list view exists.
 */
package com.renrirex.commerceonline.business.act.pricing;

import com.renrirex.commerceonline.business.adapter.HJPricingMultiChooseDataAdapter;

public class HJPricingMultiChooseListActivity extends PricingMultiChooseListActivity{
    @Override
    protected void setViews() {
        dataListAdapter = new HJPricingMultiChooseDataAdapter(this, dataList,l);
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);
        }
    }
}
