/*
 * Collects a rejection comment and sends it through PaymentCollecDepositDataMgr. When dataList
 * holds items, the comment text is stored on each item and the whole batch is rejected in one
 * call. Otherwise the current single record is rejected with the comment.
 */
package com.renrirex.commerceonline.business.act.paymentcollec;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.PaymentCollec.PaymentCollecDepositDataMgr;

public class PaymentCollecDepositApprovalCommentActivity extends BaseApprovalCommentActivity{

	@Override
	public String getWinTitle() {
		return "资金回款计划审批";
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
	}

	@Override
	protected void getParentParas() {
		
	}

	
	@Override
	public void doConfirm() {
		// A non-empty dataList means batch mode; an empty one means the single-record path.
		if (dataList.size() != 0) {
			//批量数据对象
			
		
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((PaymentCollecDepositDataMgr)viewDataMgr).doRejects(dataList);
			
		} else{
			// Only the single-record path sets up the manager here; batch mode uses whatever
			// viewDataMgr already holds.
			this.initViewDataMgr();
			String shyj = et_message.getText().toString();
			((PaymentCollecDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
		
	}

	@Override
	protected void getShowData() {
		
	}


	@Override
	protected void initViewDataMgr() {
		 viewDataMgr = PaymentCollecDepositDataMgr.initDataMgr(this, doHandler);
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
