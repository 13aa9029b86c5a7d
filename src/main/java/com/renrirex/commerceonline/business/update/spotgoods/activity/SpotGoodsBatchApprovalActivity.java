/*
 * Adapts the shared choose-list page for batch approval of spot-goods sales: rows are drawn by a
 * spot-goods choose adapter, the data manager reports through purHandler, and a batch reject hands
 * the current list to the reject page through a static field.
 */
package com.renrirex.commerceonline.business.update.spotgoods.activity;

import android.content.Intent;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalChooseListActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalRejectOpinionActivity;
import com.renrirex.commerceonline.business.adapter.BaseApprovalChooseDataAdapter;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.update.spotgoods.adapter.SpotGoodsChooseListAdapter;
import com.renrirex.commerceonline.business.update.spotgoods.bean.SpotGoodsBean;
import com.renrirex.commerceonline.business.update.spotgoods.mgr.SpotGoodsDataMgr;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 批量审批的页面显示
 */
public class SpotGoodsBatchApprovalActivity extends BaseApprovalChooseListActivity<SpotGoodsBean, SpotGoodsDataMgr> {
    @Override
    protected BaseApprovalChooseDataAdapter getAdapter() {
        // The adapter is built over dataList, the same list that doRejects later hands on,
        // together with l.
        return new SpotGoodsChooseListAdapter(this, dataList, l);
    }


    @Override
    public String getWinTitle() {
        return "现货销售审批";
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = SpotGoodsDataMgr.initDataMgr(this, purHandler);
    }

    /**
     * 批量驳回的操作
     */
    @Override
    protected void doRejects() {

        // Without a selection only a toast is shown; with one, the reject page reads the whole
        // list from its static field, since the intent carries no extras.
        if (hasSelectedItem()) {

            // 设置当前选中的业务列表（在多个业务同时进行驳回时）
            BaseApprovalRejectOpinionActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(this, SpotGoodsApprovalRejectActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

}
