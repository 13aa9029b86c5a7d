/*
 * Collects the opinion typed into et_message and submits a rejection through
 * DisShopsignDepositDataMgr. If dataList, which the list screen fills before opening this screen,
 * holds items, each item gets the opinion and the whole list goes to doRejects. Otherwise the data
 * manager is bound to this activity again and a single rejection is sent with the opinion text.
 */
package com.renrirex.commerceonline.business.act.disshopsign;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.DisShopsign.DisShopsignDepositDataMgr;

public class DisShopsignDepositApprovalCommentActivity extends BaseApprovalCommentActivity{
	@Override
	public void doConfirm() {
		// A non-empty dataList selects the batch path; an empty one selects the single-record
		// path, which uses whatever record the data manager currently holds.
		if (dataList.size() != 0) {
			for(int i=0;i<dataList.size();i++){
				dataList.get(i).setShyj(et_message.getText().toString());
			}

			((DisShopsignDepositDataMgr) viewDataMgr).doRejects(dataList);
		}else{
			// 业务 单个提交
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((DisShopsignDepositDataMgr) viewDataMgr)
					.dorejectBusiness(shyj);
		}
	}


	@Override
	public String getWinTitle() {
		return "YLFP牌号替换审批";
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = DisShopsignDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批","免息释放列表_免息释放明细_否决", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
