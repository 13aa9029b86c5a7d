/*
 * Rejects payment documents using the text typed into et_message as the review opinion. If the
 * shared dataList has entries, every entry in it is rejected; otherwise only the single current
 * document held by PaymentDataMgr is rejected. PaymentListActivity fills that shared list before
 * it opens this screen.
 */
package com.renrirex.commerceonline.business.act.Payment;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.Payment.PaymentDataMgr;

/**
 * 类描述：    审批意见界面
 */
public class PaymentApprovalCommentActivity extends BaseApprovalCommentActivity {

	/**
	 * 有选中条目时批量驳回，否则驳回当前单据
	 */
	@Override
	public void doConfirm() {
		// A non-empty list means a batch reject. The same opinion is copied onto every entry,
		// checked or not, before doRejects sends the whole list.
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj((et_message.getText().toString()));
			}
			((PaymentDataMgr)viewDataMgr).doRejects(dataList);
		} else {
			// The single-document path first obtains a manager bound to this screen and its
			// handler, then casts it for the call below.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((PaymentDataMgr) viewDataMgr).dorejectBusiness(shyj);
		}
	}

	@Override
	protected void getParentParas() {

	}
	@Override
	protected void getShowData() {

	}


	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.paymentapprove);
	}


	@Override
	protected void initViewDataMgr() {
		viewDataMgr = PaymentDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
