/*
 * Binds each OrderReport to an expandable approval row of the ywsp_releasedeposit_item layout.
 * getView fills in the report number, department, applicant, next status and date. It uses
 * can_operate to decide whether the expand toggle or the enter area shows. It uses the item's
 * spread flag and its flag value to decide which action row appears: approve/reject or delete.
 * After any toggle tap at most one item stays spread, because the handler clears the flag on every
 * item, sets it on the tapped item when expanding, and then redraws the list. The approve, reject
 * and delete buttons hand the row's item to listButtonListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.OrderReport;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderReportDataAdapter extends BaseListAdapter {
	static class BaseView {
		ImageView check_iv;// 按上和按下
		LinearLayout check_ll;// 点击提升和下降布局

		TextView tv_1;// 报告单号
		TextView tv_2;
		TextView tv_3;// 申请部门
		TextView tv_5;// 申请人
		TextView tv_6;// 当前状态
		TextView tv_7;// 申请日期
		TextView tv_20;

		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;

	}

	// ///////////////////////////////////////////////////////////////////////////

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	// 终审和驳回的项为已处理
	private boolean isTreated = false;

	// ///////////////////////////////////////////////////////////////////////////
	public OrderReportDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	// 动态构建列表项UI
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item,
					null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);

			bv.ll_approve = (LinearLayout) convertView
					.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);

			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		final OrderReport p = (OrderReport) dataList.get(position);
		// Reset for each row because the field is shared across getView calls. Only flags 53 and
		// 54 set it, and it is read further down to choose between the approve row and the delete
		// row.
		isTreated = false;
		// Flags 20, 21, 53 and 54 all end in setHandworkDiscountDepositInfo, so each fills the
		// same text. Any other flag leaves the recycled row's old text in place.
		switch (p.getFlag()) {
		case 20:
			setUnread_HandworkDiscountDepositView(p, bv);
			break;
		case 21:
			setRead_HandworkDiscountDepositView(p, bv);
			break;
		case 53:
			setApproveView(p, bv);
			isTreated = true;
			break;
		case 54:
			setRejectView(p, bv);
			isTreated = true;
			break;
		default:
			break;
		}
		bv.tv_2.setVisibility(View.GONE);

		// 根据是否可操作切换布局
		if ("0".equals(p.getCan_operate())) {
			// 只读
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			// 可读
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		// An expanded row shows the approve row when the item is untreated and the delete row when
		// its flag is 53 or 54. A collapsed row hides both.
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			if (isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else {
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}

		} else {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		final BaseView view = bv;
		// The listener is attached on every bind and replaces the one from the row's previous
		// item, so it acts on the item now at this position.
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						OrderReport ca = (OrderReport) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					// Expanding clears every item's spread flag and then sets it only on the
					// tapped position. For example, tapping row 3 while row 1 is open leaves only
					// row 3 spread.
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++) {
						OrderReport ca = (OrderReport) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == (position)) {
							ca.setSpread(true);
						}
					}
				}
				// The redraw rebuilds each visible row from the spread flags, which resets the
				// arrow and action rows no matter what the handler set just above.
				notifyDataSetChanged();
			}
		});

		bv.btn_approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Passes this row's item to listButtonListener; the reject and delete buttons
				// below do the same through doReject and doDelete.
				listButtonListener.doApprove(p);
			}
		});

		bv.btn_reject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				listButtonListener.doReject(p);
			}
		});

		bv.btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				listButtonListener.doDelete(p);
			}
		});
		return convertView;
	}

	// 未读说明
	public void setUnread_HandworkDiscountDepositView(OrderReport p,
			BaseView bv) {

		// 设置内容
		setHandworkDiscountDepositInfo(p, bv);
	}

	// 已读说明
	public void setRead_HandworkDiscountDepositView(OrderReport p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	// 已处理,终审
	public void setApproveView(OrderReport p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	// 已处理，驳回
	public void setRejectView(OrderReport p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	// 设定内容
	public void setHandworkDiscountDepositInfo(OrderReport p, BaseView bv) {
		bv.tv_1.setText(p.getReport_num());
		bv.tv_3.setText(p.getApply_dept_name());
		// The applicant appears as name(segment-department). For example, name A, segment S and
		// department D give "A(S-D)".
		bv.tv_5.setText(p.getApply_person_name() + "(" + p.getSeg_name()
				+ "-" + p.getApply_dept_name() + ")");
		bv.tv_6.setText(p.getNext_status_desc());
		bv.tv_7.setText(p.getApply_date());
	}

}
