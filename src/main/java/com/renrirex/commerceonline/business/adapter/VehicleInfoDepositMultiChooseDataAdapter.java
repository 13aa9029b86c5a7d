/*
 * Binds VehicleInfoDeposit records to rows with a checkbox image for choosing several at once,
 * filling vehicle, department, date and next-status text through one shared binder selected by
 * flag. The row holder is cached in the view's tag. The checkbox image mirrors each record's
 * CheckState. A tap flips that state, swaps the image and calls the inherited
 * onMultiChooseListener so the owner can react to the new selection.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.VehicleInfoDeposit;

import java.util.List;

public class VehicleInfoDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public VehicleInfoDepositMultiChooseDataAdapter(Activity context, List<?> data, OnMultiChooseListener listener) {
		super(context, data, listener);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView view = null;
		// Inflate and look up children only for a fresh row; recycled rows reuse the holder from
		// their tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			view = new BaseView();
			view.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			view.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			view.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			view.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			view.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			view.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			view.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			view.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(view);
		} else {
			view = (BaseView) convertView.getTag();
		}
		
		final VehicleInfoDeposit p = (VehicleInfoDeposit) dataList.get(position);
		// Flags 20, 21, 53 and 54 all bind the same texts; any other flag writes none.
		switch (p.getFlag()) {
		case 20:// 未读
			setUnread_ReleaseDepositView(p, view);
			break;
		case 21:// 已读
			setRead_ReleaseDepositView(p, view);
			break;
		case 53:// 已审批
			setApproveView(p, view);
			break;
		case 54:// 已驳回
			setRejectView(p, view);
			break;
		default:
			break;
		}

		view.tv_2.setVisibility(View.GONE); // 隐藏审批状态标识
		// Set from CheckState on every bind, so a recycled row shows its current record's
		// selection rather than the previous record's.
		if (p.CheckState()) {
			view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		} else {
			view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		
		final BaseView myview = view;
		view.iv_check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The selection is stored on the record itself, so it is kept when rows are
				// recycled while scrolling. onMultiChoose fires after every tap, both when
				// checking and when unchecking.
				if (p.CheckState()) {
					p.setCheckState(false);
					myview.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				} else {
					p.setCheckState(true);
					myview.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}

	/**
	 * 未读列表数据
	 */
	public void setUnread_ReleaseDepositView(VehicleInfoDeposit p, BaseView view) {
		setReleaseDepositInfo(p, view);
	}

	/**
	 * 已读列表数据
	 */
	public void setRead_ReleaseDepositView(VehicleInfoDeposit p, BaseView view) {
		setReleaseDepositInfo(p, view);
	}

	/**
	 * 已处理列表数据
	 */
	public void setApproveView(VehicleInfoDeposit p, BaseView view) {
		setReleaseDepositInfo(p, view);
	}

	public void setRejectView(VehicleInfoDeposit p, BaseView view) {
		setReleaseDepositInfo(p, view);
	}

	/**
	 * tv_5 and tv_7 both show the creation date; tv_20 is looked up but not written.
	 */
	public void setReleaseDepositInfo(VehicleInfoDeposit p, BaseView view) {

		view.tv_1.setText(p.getVehicle_id());
		view.tv_3.setText(p.getDept_name());
		view.tv_5.setText(p.getCreate_date());
		view.tv_6.setText(p.getNext_status_name());
		view.tv_7.setText(p.getCreate_date());
	}

	static class BaseView {
		ImageView iv_check;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_20;
	}
}
