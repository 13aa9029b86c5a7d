/*
 * Lists the sub-items of a waste-wood sales bundle approval. Each sub-item JSON string is parsed
 * with Gson into a WasteWoodSubBean. The shared data manager is bound without a handler.
 */
package com.renrirex.commerceonline.business.update.wastewood.activity;

import com.renrirex.commerceonline.business.act.BaseApprovalSubActivity;
import com.renrirex.commerceonline.business.update.wastewood.bean.WasteWoodBean;
import com.renrirex.commerceonline.business.update.wastewood.bean.WasteWoodSubBean;
import com.renrirex.commerceonline.business.update.wastewood.mgr.WasteWoodDataMgr;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 废次材销售拼盘审批子项列表页面
 * 
 *
 */
public class WasteWoodApprovalSubActivity extends BaseApprovalSubActivity<WasteWoodBean,WasteWoodSubBean, WasteWoodDataMgr>{

	@Override
	public String getWinTitle() {
		return "废次材销售拼盘审批子项";
	}

	@Override
	protected WasteWoodSubBean convertToBean(String json) {
		// The parsed bean is returned as it is, with no fields copied or set afterwards.
		return new Gson().fromJson(json, new TypeToken<WasteWoodSubBean>(){}.getType());
	}
	
	@Override
	protected void initViewDataMgr() {
		// A null handler is passed, so this screen receives no handler callbacks of its own.
		viewDataMgr = WasteWoodDataMgr.initDataMgr(this, null);
	}

	
}
