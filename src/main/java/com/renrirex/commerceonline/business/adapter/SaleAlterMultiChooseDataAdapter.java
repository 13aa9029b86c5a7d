/*
 * Binds SaleAlter items to multi-select list rows with a checkbox, using the same text rules as
 * the single-select sale alteration list. getView caches each row's widgets in its tag, fills the
 * texts through setSaleAlterInfo for flags 20, 21, 53 and 54, and draws the checkbox from the
 * item's check state. Tapping the checkbox flips that state on the item and then calls the
 * listener given to the constructor, so the selection lives in the data list rather than in the
 * rows.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.SaleAlter;

import java.util.List;

public class SaleAlterMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public SaleAlterMultiChooseDataAdapter(Activity context,List<?> obj,OnMultiChooseListener onMultiChooseListener) {
		super(context, obj,onMultiChooseListener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_salealter_item_multichoose, null);
			bv = new BaseView();
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);

			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		final SaleAlter p = (SaleAlter) dataList.get(position);
		// Any flag other than these four skips text binding for the row.
		switch (p.getFlag()) {
		case 20:// 未阅
			setUnread_SaleAlterView(p, bv);
			break;

		case 21:// 已阅
			setRead_SaleAlterView(p, bv);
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

		// The check state is read from the item on each bind, since a recycled row may have shown
		// a different item.
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}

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
	public void setUnread_SaleAlterView(SaleAlter p, BaseView bv) {
		setSaleAlterInfo(p, bv);
	}

	/**
	 * 已阅
	 * 
	 * @param p
	 * @param bv
	 */
	public void setRead_SaleAlterView(SaleAlter p, BaseView bv) {
		setSaleAlterInfo(p, bv);
	}

	/**
	 * 通过
	 * 
	 * @param p
	 * @param bv
	 */
	public void setApproveView(SaleAlter p, BaseView bv) {
		setSaleAlterInfo(p, bv);
	}

	/**
	 * 驳回
	 * 
	 * @param p
	 * @param bv
	 */
	public void setRejectView(SaleAlter p, BaseView bv) {
		setSaleAlterInfo(p, bv);
	}

	public void setSaleAlterInfo(SaleAlter p, BaseView bv) {
		bv.tv_1.setText(p.getAlter_id());
		// tv_3 is overwritten below by the status text, so only tv_4 keeps the apply date.
		bv.tv_3.setText(p.getApply_date());
		bv.tv_5.setText(p.getCust_name());
		// A null or empty seg_name shows the applicant name alone; otherwise the segment and
		// department are appended as "(seg-dept)".
		if (p.getSeg_name() != null && !"".equals(p.getSeg_name())) {
			bv.tv_2.setText(p.getApply_person_name() + "(" + p.getSeg_name() + "-" + p.getDept_name() + ")");
		} else {
			bv.tv_2.setText(p.getApply_person_name());
		}
		bv.tv_4.setText(p.getApply_date());
		// Send state "py" shows the next status name, "fy" shows the refuse status, and any other
		// value shows the apply status, each in parentheses.
		if ("py".equals(p.getSendState())) {
			bv.tv_3.setText("(" + p.getNext_status_name() + ")");
		} else if ("fy".equals(p.getSendState())) {
			bv.tv_3.setText("(" + p.getRefuse_status() + ")");
		} else {
			bv.tv_3.setText("(" + p.getApply_status() + ")");
		}
	}

	static class BaseView {
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_4;
		TextView tv_5;
		ImageView iv_check;
	}
}
