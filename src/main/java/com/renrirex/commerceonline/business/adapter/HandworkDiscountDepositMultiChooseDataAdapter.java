/*
 * Shows HandworkDiscountDeposit items as multi-select rows with a tick box. getView builds or
 * reuses a row through a BaseView holder stored in the view's tag and makes tv_20 visible. It
 * fills texts through setReleaseDepositInfo, which each of the four flag branches reaches, and
 * draws the box from the item's CheckState. A tap toggles CheckState on the item, redraws the box
 * and then calls onMultiChooseListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.HandworkDiscountDeposit;

import java.util.List;

public class HandworkDiscountDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public HandworkDiscountDepositMultiChooseDataAdapter(Activity context, List<?> dataList, OnMultiChooseListener onMultiChooseListener) {
		super(context, dataList, onMultiChooseListener);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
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
		
		// Made visible on every bind; setReleaseDepositInfo fills it with the trimmed modi_date.
		bv.tv_20.setVisibility(View.VISIBLE);

		// The list must hold HandworkDiscountDeposit items or this cast fails. Flags other than
		// 20, 21, 53 and 54 write no text.
		final HandworkDiscountDeposit p = (HandworkDiscountDeposit) dataList.get(position);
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
		// The box is redrawn from the item's stored CheckState on each bind, so a recycled row
		// does not keep another item's tick.
		if(p.CheckState()){//checked
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = bv;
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
				// Called after the item's state has changed, so the listener sees the new
				// selection.
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}
	
	public void setUnread_ReleaseDepositView(HandworkDiscountDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setRead_ReleaseDepositView(HandworkDiscountDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setApproveView(HandworkDiscountDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setRejectView(HandworkDiscountDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);

	}
	
	public void setReleaseDepositInfo(HandworkDiscountDeposit p, BaseView bv) {
		// Same trim as the expandable adapter: first 11 characters, so a 19-character value keeps
		// characters 0 to 10, while null or shorter values pass through.
		if(p.getModi_date() != null && p.getModi_date().length() > 11) {
			bv.tv_20.setText(p.getModi_date().substring(0, 11));
		} else {
			bv.tv_20.setText(p.getModi_date());
		}
		bv.tv_1.setText(p.getDiscount_id());
		// Unlike the expandable adapter, tv_2 here always shows the bracketed future_status, and
		// sendState is not consulted.
		bv.tv_2.setText("(" + p.getFuture_status() + ")");
		bv.tv_3.setText(p.getCust_name());
		bv.tv_5.setText(p.getModi_person());
		bv.tv_6.setText(p.getDiscount_amount() + "元");
		bv.tv_7.setText(p.getDiscount_type_name());
	}
	
	static class BaseView {
		TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;
		ImageView iv_check;
	}

}
