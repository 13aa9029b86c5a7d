/*
 * Collects the reviewer's comment for rejecting sales review records. doConfirm writes the typed
 * text onto every item in the shared static dataList and rejects them as a batch. When that list
 * is empty, it rejects the single current record in the data manager instead.
 */
package com.renrirex.commerceonline.business.act.salesreview;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.salesreview.SalesReviewDepositDataMgr;

/**
 * @ClassName: SalesReviewDepositApprovalCommentActivity
 * @Description: 审核提交界面
 */

public class SalesReviewDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	public String getWinTitle() {
		return "销售评审审批";
	}
	
	// 获取共享的数据管理类对象
		@Override
		protected void initViewDataMgr() {
			viewDataMgr = SalesReviewDepositDataMgr.initDataMgr(this, doHandler);
		}

		@Override
		protected void saveLog() {   }

		@Override
		public void doConfirm() {
			// A non-empty dataList means the list screen's batch reject opened this screen.
			int size=dataList.size();
			if(size!=0){
				for(int i=0;i<dataList.size();i++){
					dataList.get(i).setShyj(et_message.getText().toString());
				}
				((SalesReviewDepositDataMgr)viewDataMgr).doRejects(dataList);
			}else{
				// Rebinds viewDataMgr to this screen's handler before the single-record rejection,
				// so the reply comes back here.
				initViewDataMgr();
				String _shyj=et_message.getText().toString();
				((SalesReviewDepositDataMgr)viewDataMgr).dorejectBusiness(_shyj);
			}
		}

}
