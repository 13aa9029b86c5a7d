/*
 * Adapts the shared approval list page to spot-goods sales. Clicking an item opens the detail page
 * and a single reject opens the reject page. A batch reject hands the list to the reject page
 * through a static field, and batch approval opens the batch page tagged with the current list
 * type.
 */
package com.renrirex.commerceonline.business.update.spotgoods.activity;

import android.content.Intent;
import android.view.View;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalListActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalRejectOpinionActivity;
import com.renrirex.commerceonline.business.adapter.BaseApprovalListAdapter;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.update.spotgoods.adapter.SpotGoodsListAdapter;
import com.renrirex.commerceonline.business.update.spotgoods.bean.SpotGoodsBean;
import com.renrirex.commerceonline.business.update.spotgoods.mgr.SpotGoodsDataMgr;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 现货审批列表页面
 */
public class SpotGoodsApprovalListActivity extends BaseApprovalListActivity<SpotGoodsBean, SpotGoodsDataMgr> {

    @Override
    public String getWinTitle() {
        return "现货销售审批";
    }

    @Override
    protected BaseApprovalListAdapter getAdapter() {
        return new SpotGoodsListAdapter(this, dataList);
    }

    @Override
    protected void initViewDataMgr() {
        // Right after the data manager is obtained, it is switched to the new service name scheme
        // and given an empty business type.
        viewDataMgr = SpotGoodsDataMgr.initDataMgr(this, purHandler);
        ((SpotGoodsDataMgr) viewDataMgr).setServiceNameNewVersion(true);
        viewDataMgr.setBusinessType("");
    }

    /**
     * 指定点击后的操作
     */
    @Override
    protected void onItemClicked() {

        Intent intent = new Intent(this, SpotGoodsApprovalDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 指定驳回后的操作
     */
    @Override
    protected void onReject() {

        Intent intent = new Intent(this, SpotGoodsApprovalRejectActivity.class);
        startActivity(intent);
    }


    /**
     * 批量处理，点击后的操作
     */
    @Override
    protected void doRejects() {

        // With nothing selected only a toast is shown; otherwise the whole current list is handed
        // to the reject page through its static field, as the intent carries no extras.
        if (hasSelectedItem()) {

            // 设置当前选中的业务列表（在多个业务同时进行驳回时）
            BaseApprovalRejectOpinionActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(this, SpotGoodsApprovalRejectActivity.class);
            startActivity(intent);
        }else{
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    /**
     * 批量审批：根据listview每一条业务的selected属性返回选中的业务
     *
     * @param v
     * @return 无
     */
    @Override
    public void multiCheck(View v) {

        // An empty list stops here with a toast, so the batch page is never opened with nothing to
        // choose.
        if (dataList.size() == 0) {

            MyToast.showToast(context, "可选项为空！");
            return;
        }

        // Each of the three list types is copied unchanged under DATA_TYPE_KEY, so a listDateType
        // of DATA_TYPE_TREATED arrives as DATA_TYPE_TREATED; a value matching none of them adds no
        // extra, yet the page still opens.
        Intent intent = new Intent(this, SpotGoodsBatchApprovalActivity.class);

        // 根据当前列表显示的数据类型添加不同的标识
        switch (listDateType) {
            case DATA_TYPE_TOREAD:

                intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
                break;
            case DATA_TYPE_TREATED:

                intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
                break;
            case DATA_TYPE_UNTREATED:

                intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
                break;
        }
        startActivity(intent);
    }

}
