/*
 * Confirms approval of waste-wood sales bundles. It only sets the window title and binds the
 * shared waste-wood data manager to doHandler, and BaseApprovalPassOpinionActivity runs the pass
 * flow itself.
 */
package com.renrirex.commerceonline.business.update.wastewood.activity;

import com.renrirex.commerceonline.business.act.BaseApprovalPassOpinionActivity;
import com.renrirex.commerceonline.business.update.wastewood.bean.WasteWoodBean;
import com.renrirex.commerceonline.business.update.wastewood.mgr.WasteWoodDataMgr;

public class WasteWoodApprovalPassActivity extends BaseApprovalPassOpinionActivity<WasteWoodBean, WasteWoodDataMgr>{

	@Override
	public String getWinTitle() {
		return "废次材销售拼盘审批通过";
	}
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = WasteWoodDataMgr.initDataMgr(this, doHandler);
		
	}

}
