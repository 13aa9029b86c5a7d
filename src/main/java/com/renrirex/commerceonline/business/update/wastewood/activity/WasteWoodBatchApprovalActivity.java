/*
 * Lets the user pick several waste-wood sales bundle approvals for a batch decision. The data
 * manager reports back through purHandler, and the list shows through a choose-list adapter.
 * Rejection hands the list to the reject screen through a static field, as the single-list screen
 * does.
 */
package com.renrirex.commerceonline.business.update.wastewood.activity;

import android.content.Intent;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalChooseListActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalRejectOpinionActivity;
import com.renrirex.commerceonline.business.adapter.BaseApprovalChooseDataAdapter;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.update.wastewood.adapter.WasteWoodChooseListAdapter;
import com.renrirex.commerceonline.business.update.wastewood.bean.WasteWoodBean;
import com.renrirex.commerceonline.business.update.wastewood.mgr.WasteWoodDataMgr;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class WasteWoodBatchApprovalActivity extends BaseApprovalChooseListActivity<WasteWoodBean, WasteWoodDataMgr> {

	@Override
	protected BaseApprovalChooseDataAdapter getAdapter() {
		// Passes the base class's listener l, so the adapter can send selection changes back to
		// this screen.
		return new WasteWoodChooseListAdapter(this, dataList, l);
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = WasteWoodDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doRejects() {
		// With no selected item, only a toast is shown.
		if (hasSelectedItem()) {
			// The whole list goes through the static field, not just the checked rows. The reject
			// screen must pick out the selected ones itself.
			BaseApprovalRejectOpinionActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent rejectInfo = new Intent(this, WasteWoodApprovalRejectActivity.class);
			startActivity(rejectInfo);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	public String getWinTitle() {
		// Uses the same title as the single-list screen.
		return "废次材销售拼盘审批";
	}

}
