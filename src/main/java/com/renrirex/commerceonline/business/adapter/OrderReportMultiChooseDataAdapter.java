/*
 * Binds each OrderReport to a row of the ywsp_releasedeposit_item_multichoose layout, for choosing
 * several order applications at once. getView fills in the report number, department, applicant
 * with segment, next status and date. It also draws a checkbox image from the item's check state.
 * Tapping the checkbox flips that state on the item itself, swaps the image and notifies the
 * OnMultiChooseListener passed to the constructor. The selection therefore lives in the data list,
 * not in the views.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.OrderReport;

import java.util.List;

/**
 * 订单审批可多选时，adapter
 */
public class OrderReportMultiChooseDataAdapter extends
		BaseMultiChooseDataAdapter {
	static class BaseView {
		TextView tv_1;// 申请单号
		TextView tv_2;
		TextView tv_3;// 申请部门
		TextView tv_5;// 申请人
		TextView tv_6;// 当前状态
		TextView tv_7;// 申请日期
		TextView tv_20;
		ImageView iv_check;// 选中示例图片
	}

	// ///////////////////////////////////////////////////////////////////////////

	public OrderReportMultiChooseDataAdapter(Activity context, List<?> obj,
			OnMultiChooseListener l) {
		super(context, obj, l);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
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

		// Flags 20, 21, 53 and 54 all fill the same fields; other flags leave whatever text the
		// recycled row last held.
		final OrderReport p = (OrderReport) dataList.get(position);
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

		bv.tv_2.setVisibility(View.GONE);// 订单申请单不显示tv_2

		// The image is redrawn from the item on each bind, so a recycled view does not keep the
		// previous item's checkbox.
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = bv;
		// Registered again on each bind, so the handler uses the item now shown and not the one
		// the view held before.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (p.CheckState()) {
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_off));
				} else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_on));
				}
				// Fired after every toggle, whether checking or unchecking, once the item's state
				// and image are updated.
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}

	// 未读订单申请单
	public void setUnread_ReleaseDepositView(OrderReport p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	// 已读订单申请单
	public void setRead_ReleaseDepositView(OrderReport p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	// 已处理,终审
	public void setApproveView(OrderReport p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	// 已处理，驳回
	public void setRejectView(OrderReport p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	// 设定内容
	public void setReleaseDepositInfo(OrderReport p, BaseView bv) {
		bv.tv_1.setText(p.getReport_num());
		bv.tv_3.setText(p.getApply_dept_name());
		// Unlike OrderReportDataAdapter, the applicant shows only the segment, for example "A(S)".
		bv.tv_5.setText(p.getApply_person_name() + "(" + p.getSeg_name() + ")");
		bv.tv_6.setText(p.getNext_status_desc());
		bv.tv_7.setText(p.getApply_date());
	}
}
