/*
 * Detail screen whose sub-item button opens HJPricingSubActivity, handing it the inherited pricing
 * value under the "apply_type" extra.
 */
package com.renrirex.commerceonline.business.act.pricing;

import android.content.Intent;

/**
 * 报价审批的详情界面
 */
public class HJPricingDetailActivity extends PricingDetailActivity{
    @Override
    protected void showSubItemDetail() {
        Intent intent = new Intent(HJPricingDetailActivity.this, HJPricingSubActivity.class);
        intent.putExtra("apply_type", pricing);
        HJPricingDetailActivity.this.startActivity(intent);
    }
}
