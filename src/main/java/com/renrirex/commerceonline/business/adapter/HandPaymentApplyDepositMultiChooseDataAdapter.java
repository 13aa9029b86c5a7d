/*
 * Shows each HandPaymentApplyDeposit as a multi-select row with a tick box. getView inflates a row
 * once, keeps its child views in a BaseView holder set as the view's tag, and fills the texts
 * through setReleaseDepositInfo, which each of the four flag branches reaches. The checked state
 * is stored on the data item, so a recycled row redraws its box from CheckState. Each toggle then
 * calls onMultiChooseListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.HandPaymentApplyDeposit;

import java.util.List;

public class HandPaymentApplyDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public HandPaymentApplyDepositMultiChooseDataAdapter(Activity context, List<?> dataList, OnMultiChooseListener onMultiChooseListener) {
		super(context, dataList, onMultiChooseListener);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		// A null convertView means there is no row to recycle, so the row is inflated and its
		// children are looked up once and kept in the tag; later calls skip findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);

			bv = new BaseView();
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		}else {
			bv = (BaseView) convertView.getTag();
		}

		// The list must hold HandPaymentApplyDeposit items or this cast fails. Flags 20, 21, 53
		// and 54 all end in the same text fill, and any other flag writes no text.
		final HandPaymentApplyDeposit p = (HandPaymentApplyDeposit) dataList.get(position);
		switch (p.getFlag()) {
		case 20:
			setUnread_ReleaseDepositView(p, bv);
			break;
		case 21:
			setRead_ReleaseDepositView(p, bv);
			break;
		case 53:
			setApproveView(p, bv);
			break;
		case 54:
			setRejectView(p, bv);
			break;
		default:
			break;
		}
		// tv_2 is hidden on every row, and setReleaseDepositInfo never writes to it.
		bv.tv_2.setVisibility(View.GONE);
		if(p.CheckState()){//checked
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = bv;
		// A tap flips CheckState on the item and swaps the drawable directly, with no data-set
		// refresh. The listener is called after the item has changed, so it sees the new state.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(p.CheckState()){
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}
	
	public void setUnread_ReleaseDepositView(HandPaymentApplyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setRead_ReleaseDepositView(HandPaymentApplyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setApproveView(HandPaymentApplyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setRejectView(HandPaymentApplyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);

	}
	
	/**
	 * Copies five item fields into tv_1, tv_3, tv_5, tv_6 and tv_7; tv_20 is not touched.
	 */
	public void setReleaseDepositInfo(HandPaymentApplyDeposit p, BaseView bv) {
		bv.tv_1.setText(p.getPay_apply_id());
		bv.tv_3.setText(p.getPay_apply_dept_name());
		bv.tv_5.setText(p.getProvider_name());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getCreate_date());
	}
	
	static class BaseView {
		TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;
		ImageView iv_check;
	}

}
