/*
 * Collects a rejection comment and submits it, either for the entries handed over through the
 * static dataList or for the single entry the deposit data manager currently holds.
 */
package com.renrirex.commerceonline.business.act.production;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.production.ProductionDepositDataMgr;

/*
 * 否决意见页面，列表批量否决与明细单条否决共用
 */
public class ProductionDepositApprovalCommentActivity extends
		BaseApprovalCommentActivity {

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ProductionDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return "SCXQD规格牌号替换";
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批",
				"免息释放列表_免息释放明细_否决", "");
	}

	@Override
	public void doConfirm() {
		// A non-empty dataList means a batch reject from a list page: the same comment text is
		// written onto every entry before the whole list goes to doRejects.
		if(dataList.size()!=0){
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((ProductionDepositDataMgr) viewDataMgr).doRejects(dataList);
		}else{
			// Otherwise the data manager is rebuilt and rejects the entry it already holds, which
			// the list or detail page set earlier.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((ProductionDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
		}
	}

}
