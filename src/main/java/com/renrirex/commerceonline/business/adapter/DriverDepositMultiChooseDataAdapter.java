/*
 * Renders each driver deposit as a row of a multi-select list and keeps a per-item check flag in
 * step with a checkbox image. getView reuses a recycled row through the BaseView holder kept in
 * its tag and picks a binder by the item's flag. All four binders fill the row through
 * setReleaseDepositInfo. Tapping the checkbox flips the item's check state, swaps the image and
 * then calls onMultiChooseListener. The inflater, data list, context and listener are inherited
 * fields that getView reads on every call.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.DriverDeposit;

import java.util.List;

/**
 * @Description: 车队保证金 多重复选加载信息列表
 * @File: DriverDepositMultiChooseDataAdapter.java
 * 
 */
public class DriverDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public DriverDepositMultiChooseDataAdapter(Activity context, List<?> list,
			OnMultiChooseListener onMultiChooseListener) {
		super(context, list, onMultiChooseListener);
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// A new row is inflated and its views are looked up only once; the holder is stored as the
		// tag, so later calls with a recycled row skip findViewById.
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
		final DriverDeposit p = (DriverDeposit) dataList.get(position);
		
		// Flags 20, 21, 53 and 54 all end in the same binder; any other flag binds nothing, so the
		// text views keep whatever they showed last.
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
		}
		
		// tv_2 is hidden on every bind, and no binder writes to it.
		bv.tv_2.setVisibility(View.GONE);
		
		// The image comes from the item's stored state, not the view, so a recycled row shows the
		// check state of its new item.
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}
		// A final copy of the holder lets the click listener capture it, since bv itself is
		// assigned on two paths.
		final BaseView view = bv;

		// A new listener is set on each bind so a recycled checkbox toggles the item now at this
		// position; only this image changes, without a list refresh.
		view.iv_check.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (p.CheckState()) {
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_off));
				} else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_on));
				}
				// The listener is called after the flag is updated, so anything it reads sees the
				// new state.
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}

	/**
	 * Holder cached in each row's tag, one field per view looked up in getView.
	 */
	static class BaseView {
		ImageView iv_check;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;	/* 营业部*/
		
		TextView tv_5;	/* 申请人*/
		TextView tv_6;	/* 下一审批点*/
		TextView tv_7;	/* 申请时间*/
		TextView tv_20;
	}

	public void setUnread_ReleaseDepositView(DriverDeposit p, BaseView bv) {
		//设置待审批状态样式
		setReleaseDepositInfo(p, bv);
	}

	public void setRead_ReleaseDepositView(DriverDeposit p, BaseView bv) {
		//设置待审批状态样式
		setReleaseDepositInfo(p, bv);
	}

	public void setApproveView(DriverDeposit p, BaseView bv) {
		//设置已批准状态样式
			setReleaseDepositInfo(p, bv);
	}

	public void setRejectView(DriverDeposit p, BaseView bv) {
		//设置不批准状态样式
			setReleaseDepositInfo(p, bv);
	}

	/**
	 * @Description: 车队保证金信息列表
	 */
	public void setReleaseDepositInfo(DriverDeposit p, BaseView bv) {
		
		bv.tv_1.setText(p.getDriver_id());
		bv.tv_3.setText(p.getDept_name());
		bv.tv_5.setText(p.getCreate_person_name());
		// Only next_status "21", "31" and "41" set tv_6; any other value leaves it empty.
		// A null next_status throws here.
		bv.tv_6.setText("");
		// For example, next_status "31" fails the first test and sets the second text; the
		// separate "41" test then fails and leaves that text in place.
		if (p.getNext_status().equals("21")) {
			bv.tv_6.setText("待部门审批");
		} else if(p.getNext_status().equals("31")) {
			bv.tv_6.setText("待管理部审批");
		}
		if (p.getNext_status().equals("41")) {
			bv.tv_6.setText("待公司审批");
		}
		bv.tv_7.setText(p.getCreate_date());
	}

}
