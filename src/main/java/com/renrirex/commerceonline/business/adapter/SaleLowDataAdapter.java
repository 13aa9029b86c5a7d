/*
 * Shows SaleLow items in an expandable list, where each tap on a row's toggle leaves at most one
 * item with its action panel open. getView fills the texts through setSaleLowInfo and uses
 * can_operate to choose between the toggle and an entry area. It then uses each item's spread flag
 * together with its handled state (flags 53 and 54) to show either the approve/reject panel or the
 * delete panel. The toggle rewrites the spread flags across the whole data list and calls
 * notifyDataSetChanged, so all rows are redrawn from those flags. Button taps pass the row's item
 * to listButtonListener from the base adapter.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.entity.SaleLow;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作流简单列表适配器
 */
public class SaleLowDataAdapter extends BaseListAdapter {

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();// 控件列表

	private List<ImageView> ivList = new ArrayList<ImageView>();// 箭头列表

	/**
	 * Holds the handled state of the row being bound; getView resets it before the flag switch.
	 */
	private boolean isTreated = false;// 是否已经处理过的数据

	public SaleLowDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_salelow_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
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

		final SaleLow p = (SaleLow) dataList.get(position);

		// Cleared on every call because the field is shared across rows; a stale true would show
		// the delete panel on an unhandled row.
		isTreated = false;
		switch (p.getFlag()) {
		case 20:// 未阅
			setUnread_SaleLowView(p, bv);
			break;
		case 21:// 已阅
			setRead_SaleLowView(p, bv);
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

		// Only the exact string "0" hides the toggle and shows the entry area.
		if ("0".equals(p.getCan_operate())) {
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}

		// An open handled item shows the delete panel, an open unhandled item shows the
		// approve/reject panel, and a closed row shows neither.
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
				// Closing clears spread on every item, so no row stays open.
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						SaleLow ca = (SaleLow) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// All items are cleared first and then only index position is set; for
					// example, with five items and position 2, item 2 is left as the single open
					// row.
					for (int i = 0; i < dataList.size(); i++) {
						SaleLow ca = (SaleLow) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// Rebinds every visible row, which recomputes arrows and panels from the updated
				// flags.
				notifyDataSetChanged();
			}
		});

		bv.btn_approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// p is captured at bind time, so the callback gets this row's current item.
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
	public void setUnread_SaleLowView(SaleLow p, BaseView bv) {
		setSaleLowInfo(p, bv);
	}

	/**
	 * 已阅
	 * 
	 * @param p
	 * @param bv
	 */
	public void setRead_SaleLowView(SaleLow p, BaseView bv) {
		setSaleLowInfo(p, bv);
	}

	/**
	 * 通过
	 * 
	 * @param p
	 * @param bv
	 */
	public void setApproveView(SaleLow p, BaseView bv) {
		setSaleLowInfo(p, bv);
	}

	/**
	 * 驳回
	 * 
	 * @param p
	 * @param bv
	 */
	public void setRejectView(SaleLow p, BaseView bv) {
		setSaleLowInfo(p, bv);
	}

	/**
	 * Writes the id, customer, contract type, weight and status texts of one item; all four flag
	 * setters call this.
	 */
	public void setSaleLowInfo(SaleLow p, BaseView bv) {
		bv.tv_1.setText(p.getCut_price_apply_id());
		// tv_3 is blanked so that a recycled row shows no leftover text there.
		bv.tv_3.setText("");
		bv.tv_4.setText(p.getCust_name());
		bv.tv_7.setText(p.getContract_type_name());
		// Only the exact strings "" and "0" blank the weight; a value such as "12.5" is passed to
		// DecimalFormatUtil and given the 吨 suffix.
		if ("".equals(p.getWeight_qty()) || "0".equals(p.getWeight_qty())) {
			bv.tv_6.setText("");
		} else {
			bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(p.getWeight_qty()) + "吨");
		}

		// Send state "fy" shows the refuse status and "py" shows the next status name, each in
		// parentheses.
		if ("fy".equals(p.getSendState())) {
			bv.tv_2.setText("(" + p.getRefuse_status() + ")");
		} else if ("py".equals(p.getSendState())) {
			bv.tv_2.setText("(" + p.getNext_status_name() + ")");
		} else {
			// A null or empty apply status shows nothing instead of a bare "()".
			if (TextUtils.isEmpty(p.getApply_status())) {
				bv.tv_2.setText("");
			} else {
				bv.tv_2.setText("(" + p.getApply_status() + ")");
			}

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
		TextView tv_6;
		TextView tv_7;
		Button btn_approve;// 通过
		Button btn_reject;// 驳回
		Button btn_delete;// 删除
	}
}
