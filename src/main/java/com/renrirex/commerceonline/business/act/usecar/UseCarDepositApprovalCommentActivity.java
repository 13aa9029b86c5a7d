/*
 * Takes the rejection comment typed into et_message and sends the rejection through a
 * UseCarDepositDataMgr bound to doHandler.
 */
package com.renrirex.commerceonline.business.act.usecar;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.UsrCar.UseCarDepositDataMgr;

public class UseCarDepositApprovalCommentActivity extends BaseApprovalCommentActivity 
{

	@Override
	public void doConfirm() {
		// When items were passed in, the same comment text is set as shyj on each of them and the
		// batch is rejected; when the list is empty, the manager is created here and a single
		// business rejection is sent with the text.
		if(this.dataList.size()!=0){
			for (int i = 0; i < dataList.size(); i++) {
				this.dataList.get(i).setShyj(
						et_message.getText().toString());
			}
			((UseCarDepositDataMgr)viewDataMgr).doRejects(dataList);
		}else {
			initViewDataMgr();
			String yj = et_message.getText().toString();
			((UseCarDepositDataMgr)viewDataMgr).dorejectBusiness(yj);
		}
		
	}

	
	@Override
	public String getWinTitle() {
		return "用车预约审批";
	}
	
	@Override
	protected void getShowData()
	{
	}

	@Override
	protected void getParentParas(){
	
	}
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = UseCarDepositDataMgr.initDataMgr(this, doHandler);
	}
	
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
}
