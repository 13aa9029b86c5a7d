/*
 * Takes the rejection opinion typed into et_message and sends it through ProviderDepositDataMgr.
 * It rejects every record in dataList as one batch, or only the current business when that list is
 * empty; both paths use the same text.
 */
package com.renrirex.commerceonline.business.act.provider;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.provider.ProviderDepositDataMgr;

/**
 * 审批否决相关处理
 *
 */
public class ProviderDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

	@Override
	public void doConfirm() {
		//判断前页数据是否为空            否决单子
		if(dataList.size()!=0){
			for(int i=0;i<dataList.size();i++){
				dataList.get(i).setShyj(et_message.getText()
						.toString());
			}
			((ProviderDepositDataMgr) viewDataMgr).doRejects(dataList);
		}else{
			// Rebuilds the data manager before the single reject so that it is bound to this
			// screen and its doHandler.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((ProviderDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);	
		}		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ProviderDepositDataMgr.initDataMgr(
				this, doHandler);
	}

	@Override
	public String getWinTitle() {
		return "供应商审批";
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
	}

}
