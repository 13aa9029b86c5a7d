/*
 * Shows sale alteration items in an expandable list, where each tap on a row's toggle leaves at
 * most one item with its action panel open. getView binds the texts through setSaleAlterInfo. It
 * then uses can_operate to choose between the expand toggle and an entry area, and uses the item's
 * spread flag together with its handled state (flags 53 and 54) to show either the approve/reject
 * panel or the delete panel. Tapping the toggle rewrites the spread flags of every item and calls
 * notifyDataSetChanged, so each row is rebound from those flags. Approve, reject and delete taps
 * pass their item to listButtonListener from the base adapter.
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
import com.renrirex.commerceonline.business.entity.SaleAlter;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作流简单列表适配器
 */
public class SaleAlterDataAdapter extends BaseListAdapter {

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();// 控件列表

	private List<ImageView> ivList = new ArrayList<ImageView>();// 箭头列表

	/**
	 * Reset at the start of each getView and set only for flags 53 and 54, so it holds the handled
	 * state of the row being bound.
	 */
	private boolean isTreated = false;// 是否已经处理过的数据

	public SaleAlterDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_salealter_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		final SaleAlter p = (SaleAlter) dataList.get(position);
		// This reset is needed because the field outlives the call; without it, a handled row
		// would make the next unhandled row show the delete panel.
		isTreated = false;

		switch (p.getFlag()) {
		case 20:// 未阅
			setUnread_SaleAlterView(p, bv);
			break;
		case 21:// 已阅
			setRead_SaleAlterView(p, bv);
			break;
		case 53:// 通过
			setApproveView(p, bv);
			isTreated = true;
			break;
		case 54:// 驳回
			setRejectView(p, bv);
			isTreated = true;
			break;
		default:
			break;
		}

		// Only the exact string "0" counts as not operable; null or any other value shows the
		// expand toggle.
		if ("0".equals(p.getCan_operate())) {
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}

		// An open handled item shows the delete panel and an open unhandled item shows the
		// approve/reject panel; a collapsed row shows neither.
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if (isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else {
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		} else {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}

		final BaseView view = bv;
		bv.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapsing clears the spread flag on every item, not only on this one.
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						SaleAlter ca = (SaleAlter) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// Example with three items and position 1: each item is cleared and then item
					// 1 is set, so only item 1 stays spread.
					for (int i = 0; i < dataList.size(); i++) {
						SaleAlter ca = (SaleAlter) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// The rebind redraws every visible row from the spread flags just written.
				notifyDataSetChanged();
			}
		});

		bv.btn_approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// p is captured at each bind, so the callback gets the item currently shown in
				// this row.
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
		bv.tv_3.setText(p.getApply_date());
		bv.tv_5.setText(p.getCust_name());
		// With seg_name "S" and dept_name "D", the line reads as the name followed by "(S-D)"; a
		// null or empty seg_name shows the name alone.
		if (p.getSeg_name() != null && !"".equals(p.getSeg_name())) {
			bv.tv_2.setText(p.getApply_person_name() + "(" + p.getSeg_name() + "-" + p.getDept_name() + ")");
		} else {
			bv.tv_2.setText(p.getApply_person_name());
		}
		bv.tv_4.setText(p.getApply_date());
		// This replaces the apply date written to tv_3 above, so tv_3 always ends with a status in
		// parentheses chosen by send state: "py" gives the next status name, "fy" gives the refuse
		// status, and anything else gives the apply status.
		if ("py".equals(p.getSendState())) {
			bv.tv_3.setText("(" + p.getNext_status_name() + ")");
		} else if ("fy".equals(p.getSendState())) {
			bv.tv_3.setText("(" + p.getRefuse_status() + ")");
		} else {
			bv.tv_3.setText("(" + p.getApply_status() + ")");
		}
	}

	static class BaseView {
		LinearLayout check_ll;
		LinearLayout ll_approve;
		LinearLayout ll_delete;
		LinearLayout ll_enter;
		ImageView check_iv;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_4;
		TextView tv_5;
		Button btn_approve;// 通过
		Button btn_reject;// 驳回
		Button btn_delete;// 删除
	}
}
