/*
 * Collects the reviewer's comment and rejects manual-discount records with it. When dataList holds
 * items, the comment is copied onto each one and they are rejected together through doRejects.
 * When dataList is empty, the current single record is rejected through dorejectBusiness. The
 * window title depends on the shared IndexForBusinessActivity.type value.
 */
package com.renrirex.commerceonline.business.act.Manualdiscount;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.IndexForBusinessActivity;
import com.renrirex.commerceonline.business.dataMgr.Manualdiscount.ManualdiscountDataMgr;

//手工折扣、业务审批__弹出批示输入框
public class ManualdiscountApprovalCommentActivity extends
		BaseApprovalCommentActivity {
	String title;

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ManualdiscountDataMgr.initDataMgr(this, doHandler);
	}


	@Override
	public void doConfirm() {//确定的方法
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((ManualdiscountDataMgr) viewDataMgr).doRejects(dataList);
		} else {
			// The data manager is recreated with doHandler before the single-record reject,
			// matching the approve path of the detail screen.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((ManualdiscountDataMgr) viewDataMgr).dorejectBusiness(shyj);
		}
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {//标题修改
		// Type 28 selects the first title; every other type value falls through to the second.
		if(IndexForBusinessActivity.type==28){
			title = "合同免息申请处理";
		}else{
			title = "变更联络单申请处理";
		}
		return title;
	}
	@Override
	protected void saveLog() {// 保存操作
		dbHelper.insertOperation("业务审批", "手工折扣列表_手工折扣明细_否决", "");

	}
}
