/*
 * Sends a rejection carrying the text typed in et_message. If the static dataList was filled by
 * the list screen, the comment is stored as shyj on every item in it and the batch goes to
 * doRejects. Otherwise the data manager is bound again and only its current record is rejected.
 */
package com.renrirex.commerceonline.business.act.QualityChange;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.QualityChange.QualityChangeDataMgr;

public class QualityChangeApprovalCommentActivity extends
		BaseApprovalCommentActivity {

	@Override
	public void doConfirm() {
		// QualityChangeListActivity.doRejects assigns this static list before opening the screen.
		if(dataList.size()!=0){
			for(int i=0;i<dataList.size();i++){
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((QualityChangeDataMgr) viewDataMgr).doRejects(dataList);
		}else{
			// 没有批量数据时驳回当前单据
				initViewDataMgr();
				// The data manager was rebound with this screen's doHandler on the line above, so
				// the single reject reports through it.
				String shyj = et_message.getText().toString();
				((QualityChangeDataMgr) viewDataMgr).dorejectBusiness(shyj);
			}
		
	}

	@Override
	public String getWinTitle() {
		// The title comes from a string resource.
		return getResources().getString(R.string.yinpiaoapprove);
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = QualityChangeDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getShowData() {

	}


	@Override
	protected void saveLog() {
		
	}
}
