/*
 * Binds FindWarehouseDeposit items into rows with a check box for picking several at once, showing
 * contract id, uploader name, status and money. getView reuses rows through a BaseView holder,
 * fills text through one shared setter, hides tv_2 and tv_5, and draws the check box from the
 * item's own check state so the selection survives recycling. Tapping the box flips that state,
 * updates only that icon and then calls the inherited onMultiChooseListener so the owner can react
 * to the new selection.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.FindWarehouseDeposit;

import java.util.List;

public class FindWarehouseDepositMultiChooseDataAdapter extends
		BaseMultiChooseDataAdapter {

	public FindWarehouseDepositMultiChooseDataAdapter(Activity context,
			List<?> obj, OnMultiChooseListener l) {
		super(context, obj, l);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		// A new row is inflated and its child views cached in a holder; a recycled row reads the
		// holder from its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.ywsp_releasedeposit_item_multichoose, null);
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
		} else {
			bv = (BaseView) convertView.getTag();
		}
		final FindWarehouseDeposit p = (FindWarehouseDeposit) dataList
				.get(position);
		switch (p.getFlag()) {
			case 20:// 未读
				setUnread_ReleaseDepositView(p, bv);
				break;
			case 21:// 已读
				setRead_ReleaseDepositView(p, bv);
				break;
			case 53:// 已批准
				setApproveView(p, bv);
				break;
			case 54:// 已拒绝
				setRejectView(p, bv);
				break;
		}
		bv.tv_2.setVisibility(View.GONE);
		// tv_5 is never filled by the text setter, so it is hidden on every bind.
		bv.tv_5.setVisibility(View.GONE);

		// Both branches set the icon because a recycled row may still show the check state of the
		// item it held before.
		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.checkbox_off));
		}

		final BaseView view = bv;

		// Set again on each bind so it toggles the item now shown; onMultiChoose runs after the
		// state change, so the owner reads the updated value.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(p.CheckState()){
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.checkbox_off));
				}else{
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.checkbox_on));
				}
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}

	/**
	 * Each of the four per-flag setters delegates to setReleaseDepositInfo.
	 */
	public void setUnread_ReleaseDepositView(FindWarehouseDeposit p,
			BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRead_ReleaseDepositView(FindWarehouseDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setApproveView(FindWarehouseDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);

	}

	public void setRejectView(FindWarehouseDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setReleaseDepositInfo(FindWarehouseDeposit p,
			BaseView bv) {
		bv.tv_1.setText(p.getContract_id());
		bv.tv_3.setText(p.getUp_user_name());

		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getMoney());
	}

	/**
	 * Holder for the row's cached child views.
	 */
	static class BaseView {
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;

		TextView tv_20;

		ImageView iv_check;
	}
}
