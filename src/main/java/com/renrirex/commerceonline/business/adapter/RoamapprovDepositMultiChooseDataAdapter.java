/*
 * Binds each RoamapprovDeposit item to a multi-select list row that shows approval text, creator,
 * status and date beside a checkbox. getView reuses the widgets cached on a row, fills the texts
 * through one of four flag-specific setters that all lead to setReleaseDepositInfo, and draws the
 * checkbox from the item's check state. Tapping the checkbox flips that state on the item itself
 * and then calls the listener passed to the constructor, so the owner can read the chosen items
 * back from the data list.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.RoamapprovDeposit;

import java.util.List;

public class RoamapprovDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public RoamapprovDepositMultiChooseDataAdapter(Activity context,List<?> obj,OnMultiChooseListener onMultiChooseListener) {
		super(context, obj,onMultiChooseListener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row widgets are looked up once, when a row is first inflated, and cached in its tag so
		// that recycled rows skip the findViewById calls.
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
		} else {
			bv = (BaseView) convertView.getTag();
		}

		final RoamapprovDeposit p = (RoamapprovDeposit) dataList.get(position);
		// Flags 20, 21, 53 and 54 all end in setReleaseDepositInfo; any other flag value leaves
		// the row's text untouched.
		switch (p.getFlag()) {
		case 20:// 未阅
			setUnread_ReleaseDepositView(p, bv);
			break;

		case 21:// 已阅
			setRead_ReleaseDepositView(p, bv);
			break;

		case 53:// 通过
			setApproveView(p, bv);
			break;

		case 54:// 驳回
			setRejectView(p, bv);
			break;

		default:
			break;
		}

		// These two fields are hidden on every bind, recycled rows included, so they never show in
		// this list.
		bv.tv_2.setVisibility(View.GONE);
		bv.tv_5.setVisibility(View.GONE);

		// The drawable is chosen from the item, not the row, because a recycled row may last have
		// shown another item.
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}

		// The anonymous listener needs a final reference, and it is set again on every bind so it
		// always acts on the current item p.
		final BaseView view = bv;
		// 复选框点击事件
		bv.iv_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (p.CheckState()) {
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				} else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}

				// This call comes after the state change so the listener sees the updated
				// selection.
				onMultiChooseListener.onMultiChoose();
			}
		});

		return convertView;
	}

	/**
	 * 未阅
	 * 
	 * @param p
	 * @param bv
	 */
	public void setUnread_ReleaseDepositView(RoamapprovDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * 已阅
	 * 
	 * @param p
	 * @param bv
	 */
	public void setRead_ReleaseDepositView(RoamapprovDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * 通过
	 * 
	 * @param p
	 * @param bv
	 */
	public void setApproveView(RoamapprovDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * 驳回
	 * 
	 * @param p
	 * @param bv
	 */
	public void setRejectView(RoamapprovDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * Fills the four visible texts of one item; all four flag setters give this same result.
	 */
	public void setReleaseDepositInfo(RoamapprovDeposit p, BaseView bv) {
		bv.tv_1.setText(p.getEvent_approval());
		bv.tv_3.setText(p.getCreate_person_name());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getCreate_date());
	}

	/**
	 * Holds one row's widgets and is kept as the row's tag.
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
