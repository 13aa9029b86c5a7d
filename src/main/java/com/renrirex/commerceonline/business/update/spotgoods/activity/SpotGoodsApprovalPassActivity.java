/*
 * Adapts the shared pass-opinion page to spot-goods sales by giving it a title and a spot-goods
 * data manager that reports through doHandler, so the approval is sent through that manager.
 */
package com.renrirex.commerceonline.business.update.spotgoods.activity;

import com.renrirex.commerceonline.business.act.BaseApprovalPassOpinionActivity;
import com.renrirex.commerceonline.business.update.spotgoods.bean.SpotGoodsBean;
import com.renrirex.commerceonline.business.update.spotgoods.mgr.SpotGoodsDataMgr;

/**
 * 现货销售的审批：
 * 审批通过意见页面
 */
public class SpotGoodsApprovalPassActivity extends BaseApprovalPassOpinionActivity<SpotGoodsBean, SpotGoodsDataMgr> {

    @Override
    public String getWinTitle() {

        return "现货销售审批通过";
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = SpotGoodsDataMgr.initDataMgr(this, doHandler);
    }
}
