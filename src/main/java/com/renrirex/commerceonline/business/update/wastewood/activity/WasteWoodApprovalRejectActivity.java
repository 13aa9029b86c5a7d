/*
 * Rejects waste-wood sales bundle approvals. It only sets the window title and binds the shared
 * waste-wood data manager to doHandler, and the records to reject arrive through the base class's
 * static dataList.
 */
package com.renrirex.commerceonline.business.update.wastewood.activity;

import com.renrirex.commerceonline.business.act.BaseApprovalRejectOpinionActivity;
import com.renrirex.commerceonline.business.update.wastewood.bean.WasteWoodBean;
import com.renrirex.commerceonline.business.update.wastewood.mgr.WasteWoodDataMgr;

public class WasteWoodApprovalRejectActivity extends BaseApprovalRejectOpinionActivity<WasteWoodBean, WasteWoodDataMgr>{
	
	@Override
	public String getWinTitle() {
		return "废次材销售拼盘审批拒绝";
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = WasteWoodDataMgr.initDataMgr(this, doHandler);
	}

}
