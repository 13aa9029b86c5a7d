/*
 * Binds FindWarehouseDeposit items into expandable rows that show contract id, uploader name,
 * status and money. getView reuses row views through a BaseView holder, fills the text through one
 * shared setter, hides tv_2 and tv_5, and then uses can_operate and the item's spread flag to
 * decide which panels are visible. Tapping the header changes spread on the items so that after a
 * tap at most one is expanded, then redraws every row. The approve, reject and delete buttons hand
 * the bound item to the inherited listButtonListener.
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
import com.renrirex.commerceonline.business.entity.FindWarehouseDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindWarehouseDepositDataAdapter extends BaseListAdapter {
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Holds state for the row being bound: it becomes true only for flag 53 or 54 and is read
	 * later in the same call to choose the delete panel over the approve panel.
	 */
	private boolean isTreated = false;

	public FindWarehouseDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		// Only a new row is inflated and searched for its child views; a recycled row gets its
		// cached holder back from the tag.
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
		final FindWarehouseDeposit p = (FindWarehouseDeposit) dataList
				.get(position);
		// Cleared before the switch because the field outlives a single call, so a row bound after
		// an approved or rejected item would otherwise keep that item's state.
		isTreated = false;
		switch (p.getFlag()) {
			case 20:// 未读
				setUnread_HandworkDiscountDepositView(p, bv);
				break;
			case 21:// 已读
				setRead_HandworkDiscountDepositView(p, bv);
				break;
			case 53:// 已批准
				setApproveView(p, bv);
				isTreated = true;
				break;
			case 54:// 已拒绝
				setRejectView(p, bv);
				isTreated = true;
				break;
		}

		bv.tv_2.setVisibility(View.GONE);
		// tv_5 is never filled by the text setter, so it is hidden for every item.
		bv.tv_5.setVisibility(View.GONE);
		// A null can_operate is handled by "0".equals and shows the expand header; only the exact
		// string 0 hides the header and shows ll_enter.
		if ("0".equals(p.getCan_operate())) {
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		// Example: flag 54 with spread true shows the up arrow and the delete panel, flag 21 with
		// spread true shows the approve panel, and spread false hides both.
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			// 已办理界面隐藏操作信息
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

		// A final copy of the holder lets the listener reach it; listeners are replaced on every
		// bind, so recycled rows act on their current item.
		final BaseView view = bv;
		bv.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapsing clears spread across the whole list, not just on the tapped item.
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						FindWarehouseDeposit ca = (FindWarehouseDeposit) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					// Expanding clears every item and then marks only the one at position; with
					// four items and a tap on position 2, all four are cleared and index 2 is set
					// again.
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// 只展开当前项
					for (int i = 0; i < dataList.size(); i++) {
						FindWarehouseDeposit ca = (FindWarehouseDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// Rebinding redraws every row from the spread flags, so an expanded row elsewhere
				// in the list collapses on screen.
				notifyDataSetChanged();
			}
		});
		// Each button sends the item captured at bind time to the matching method of the inherited
		// listButtonListener.
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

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
	 * Each of the four per-flag setters delegates to setHandworkDiscountDepositInfo, so every flag
	 * shows the same fields.
	 */
	public void setUnread_HandworkDiscountDepositView(
			FindWarehouseDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setRead_HandworkDiscountDepositView(
			FindWarehouseDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setApproveView(FindWarehouseDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setRejectView(FindWarehouseDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setHandworkDiscountDepositInfo(
			FindWarehouseDeposit p, BaseView bv) {
		// tv_7 receives the money value here, and tv_5 is left unset.
		bv.tv_1.setText(p.getContract_id());
		bv.tv_3.setText(p.getUp_user_name());

		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getMoney());
	}

	/**
	 * Holder caching the row's child views so they are looked up only once per inflated row.
	 */
	static class BaseView {
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;

		TextView tv_20;
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		LinearLayout check_ll;
		ImageView check_iv;

		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}
}
