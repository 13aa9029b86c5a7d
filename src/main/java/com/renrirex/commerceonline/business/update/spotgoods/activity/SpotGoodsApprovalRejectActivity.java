/*
 * Adapts the shared reject-opinion page to spot-goods sales by giving it a title and a spot-goods
 * data manager that reports through doHandler, so the rejection is sent through that manager.
 */
package com.renrirex.commerceonline.business.update.spotgoods.activity;

import com.renrirex.commerceonline.business.act.BaseApprovalRejectOpinionActivity;
import com.renrirex.commerceonline.business.update.spotgoods.bean.SpotGoodsBean;
import com.renrirex.commerceonline.business.update.spotgoods.mgr.SpotGoodsDataMgr;

/**
 * 现货销售的审批：
 * 拒绝审批意见页面
 */
public class SpotGoodsApprovalRejectActivity extends BaseApprovalRejectOpinionActivity<SpotGoodsBean, SpotGoodsDataMgr> {

    @Override
    public String getWinTitle() {

        return "现货销售审批拒绝";
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = SpotGoodsDataMgr.initDataMgr(this, doHandler);
    }
}
