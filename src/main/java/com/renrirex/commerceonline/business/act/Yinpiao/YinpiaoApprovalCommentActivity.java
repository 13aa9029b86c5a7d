/*
 * Collects the rejection comment for acceptance-bill deposit approvals and submits it either for a
 * batch of records or for the single current record.
 */
package com.renrirex.commerceonline.business.act.Yinpiao;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.Yinpiao.YinpiaoDataMgr;

/**
 *@类描述: 承兑汇票作定金业务审批审批意见
 */
public class YinpiaoApprovalCommentActivity extends BaseApprovalCommentActivity{
	
	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.yinpiaoapprove);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void doConfirm() {
		// A non-empty dataList, set by the list screen, means a batch: the same comment is copied
		// to every entry before doRejects. Otherwise the single current record held by the data
		// manager is rejected.
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((YinpiaoDataMgr)viewDataMgr).doRejects(dataList);

		} else {
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((YinpiaoDataMgr)viewDataMgr).dorejectBusiness(shyj);

		}

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = YinpiaoDataMgr.initDataMgr(this, doHandler);

	}

	@Override
	protected void saveLog() {
		
	}

}
