/*
 * Collects a rejection comment for sale orders and passes it to SaleOrderDataMgr. If the list
 * screens have put orders in the shared dataList, the typed comment is copied onto each one and a
 * batch reject runs. Otherwise a newly bound data manager rejects the current order with the
 * comment.
 */
package com.renrirex.commerceonline.business.act.SaleOrder;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.SaleOrder.SaleOrderDataMgr;

public class SaleOrderApprovalCommentActivity extends
		BaseApprovalCommentActivity {
	protected boolean setWindowOrientation()// 设置窗口旋转方向
	{
		return false;
	}
	protected void saveLog()
	{
	}
	@Override
	public void doConfirm() {
		// A non-empty shared list means a batch reject, and every entry gets the same comment text
		// through setShyj before doRejects.
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++)
				dataList.get(i).setShyj(et_message.getText().toString());
			((SaleOrderDataMgr)viewDataMgr).doRejects(dataList);
		} else {
			// The manager is rebound to this activity and its doHandler before the single-order
			// reject is sent.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((SaleOrderDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	public String getWinTitle() {

		return getResources().getString(R.string.saleorderapprove);
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SaleOrderDataMgr.initDataMgr(this, doHandler);

	}

}
