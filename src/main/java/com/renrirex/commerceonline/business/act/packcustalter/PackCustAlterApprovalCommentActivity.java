/*
 * Takes the reviewer's comment for rejecting package customer changes, either for the batch left
 * in the shared dataList by the list screen or for the single record the data manager holds as
 * current.
 */
package com.renrirex.commerceonline.business.act.packcustalter;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.packcustalter.PackCustAlterDataMgr;

public class PackCustAlterApprovalCommentActivity extends  BaseApprovalCommentActivity{

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = PackCustAlterDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.packcustalter);
	}

    @Override
	public void doConfirm() {
        // A non-empty dataList selects the batch path, and every item in it gets the same comment,
        // whether it is checked or not.
        if (dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((PackCustAlterDataMgr) viewDataMgr).doRejects(dataList);
        }else{
            // Recreating the data manager binds it to this screen's doHandler before the single
            // rejection is sent.
            initViewDataMgr();
            String shyj = et_message.getText().toString();
            ((PackCustAlterDataMgr)viewDataMgr).dorejectBusiness(shyj);
        }
	}

	@Override
	protected void getParentParas() {
		
	}

}
