/*
 * Collects a rejection comment for material contracts and sends the rejection through
 * MaterialContractDataMgr. When the list screen has handed over selected rows in the shared
 * dataList, the comment is written onto each of them and they are rejected as a batch; when
 * dataList is empty, the data manager's current single record is rejected with the comment.
 */
package com.renrirex.commerceonline.business.act.MaterialContract;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.MaterialContract.MaterialContractDataMgr;

public class MaterialContractApprovalCommentActivity extends BaseApprovalCommentActivity{
	
	

	 public MaterialContractApprovalCommentActivity()
	    {
	        super();
	    }


	    @Override
	    protected boolean setWindowOrientation()
	    {
	        return false;
	    }

	    @Override
	    public String getWinTitle()
	    {
	        return getResources().getString(R.string.materialcontractapprove);
	    }
 
	    @Override
	    protected void getParentParas()
	    {
	    }

	    @Override
	    protected void getShowData()
	    {
	    }


	    @Override
	    protected void saveLog()
	    {
	         
	    }

	  @Override
	    protected void initViewDataMgr()
	    {
	        // doHandler is passed so the data manager's results come back to this screen.
	        viewDataMgr = MaterialContractDataMgr.initDataMgr(this, doHandler);
	    }

		@Override
		public void doConfirm() {
			// dataList is shared statically; MaterialContractListActivity.doRejects fills it
			// before opening this screen, so a non-empty list means a batch rejection.
			if (dataList.size() != 0) {
				for (int i = 0; i < dataList.size(); i++) {
					dataList.get(i).setShyj(et_message.getText().toString());
				}
				((MaterialContractDataMgr) viewDataMgr).doRejects(dataList);
			} else {
				
				 // The data manager is recreated before the single rejection, bound again to
				 // doHandler.
				 this.initViewDataMgr();
				 String shyj = et_message.getText().toString();
				 ((MaterialContractDataMgr) viewDataMgr).dorejectBusiness(shyj);
			}
	    }

}
