/*
 * Collects a rejection comment for quality objections. doConfirm writes the entered text into
 * every item of the inherited dataList as shyj and sends them as a bulk reject. If the list is
 * empty, it rejects the current single objection with the same text instead.
 */
package com.renrirex.commerceonline.business.act.QualityObjection;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.QualityObjection.QualityObjectionDataMgr;

public class QualityObjectionApprovalCommentActivity extends BaseApprovalCommentActivity{

	@Override
	protected void getParentParas() {}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr =QualityObjectionDataMgr.initDataMgr(this, doHandler);
	}
	
    @Override
	public String getWinTitle() {
		return getResources().getString(R.string.QualityObjectionapprove);
	}
	
	@Override
	public void doConfirm() {

		// An empty dataList means the screen was opened for a single record, so the reject goes
		// through the detail path.
		if(dataList.size()!=0){
			for(int i=0;i<dataList.size();i++){
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			
			((QualityObjectionDataMgr)viewDataMgr).doRejects(dataList);	
			
		}else{
			// The manager is rebuilt with doHandler before the single-record reject.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((QualityObjectionDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}		

	}

	@Override
	protected void getShowData() {
		
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	protected void saveLog() {
		
	}

}
