/*
 * Collects a rejection comment from et_message and sends it through ContractntIerestDataMgr. When
 * the shared static dataList holds items, every item gets the same comment and they are rejected
 * as one batch. Otherwise the data manager is obtained again and only its current item is
 * rejected. The window title depends on IndexForBusinessActivity.type.
 */
package com.renrirex.commerceonline.business.act.ContractntIerest;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.IndexForBusinessActivity;
import com.renrirex.commerceonline.business.dataMgr.ContractntIerest.ContractntIerestDataMgr;

public class ContractntIerestApprovalCommentActivity extends BaseApprovalCommentActivity {

	String title;

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}


	@Override
	protected void saveLog() {

	}

	/**
	 * 确定按钮事件
	 */
	@Override
	public void doConfirm() {
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((ContractntIerestDataMgr) viewDataMgr).doRejects(dataList);
		} else {
			// viewDataMgr is obtained again here, bound to this screen and doHandler, before the
			// single rejection is sent.
			this.initViewDataMgr();
            String shyj = this.et_message.getText().toString();
	    	((ContractntIerestDataMgr) this.viewDataMgr).dorejectBusiness(shyj);
		}
    }

	
	@Override
	public String getWinTitle() {
		// A type of 28 gives the interest-free title; any other value gives the change-notice
		// title.
		if(IndexForBusinessActivity.type == 28){
			title = "合同免息申请处理";
		}else{
			title = "变更联络单申请处理";
		}
        return title;
	}


	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ContractntIerestDataMgr.initDataMgr(this,doHandler);
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}
}
