/*
 * Renders CgForce records into expandable list rows and lets the user act on each row. getView
 * caches child views in a holder. It fills five texts through four flag-specific setters, all of
 * which call setHandworkDiscountDepositInfo, and hides tv_2. It then chooses between the expand
 * area and ll_enter, and between the approve and delete strips, from can_operate, the flag and the
 * item's spread state. Tapping the expand area rewrites every item's spread flag, so after the tap
 * at most the tapped item is expanded. The action buttons forward the item to the inherited button
 * listener.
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
import com.renrirex.commerceonline.business.entity.CgForce;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every dataList entry is cast to CgForce, so the list must hold only CgForce objects; dataList,
 * mInflater, context and listButtonListener come from BaseListAdapter.
 */
public class CgForceDataAdapter extends BaseListAdapter {
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * When true, an expanded row shows the delete strip instead of the approve/reject strip.
	 */
	private boolean isTreated = false;// 已处理的更改单相比未处理的更改单，每条数据的展开加载的按钮不同

	public CgForceDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BaseView holder;
		// A null convertView means no recycled row, so the layout is inflated and the views are
		// cached in a new holder stored as the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item,
					null);
			holder = new BaseView();
			holder.check_ll = (LinearLayout) convertView
					.findViewById(R.id.check_ll);
			holder.check_iv = (ImageView) convertView
					.findViewById(R.id.check_id);
			holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			holder.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			holder.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			holder.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			holder.ll_approve = (LinearLayout) convertView
					.findViewById(R.id.ll_approve);
			holder.ll_enter = (LinearLayout) convertView
					.findViewById(R.id.ll_enter);
			holder.ll_delete = (LinearLayout) convertView
					.findViewById(R.id.ll_delete);
			holder.btn_approve = (Button) convertView
					.findViewById(R.id.btn_approve);
			holder.btn_reject = (Button) convertView
					.findViewById(R.id.btn_reject);
			holder.btn_delete = (Button) convertView
					.findViewById(R.id.btn_delete);
			convertView.setTag(holder);
		} else {
			holder = (BaseView) convertView.getTag();
		}

		final CgForce item = (CgForce) dataList.get(position);
		// Reset for every row because the field is shared across calls; only flags 53 and 54 set
		// it.
		isTreated = false;
		// Any other flag value skips the switch, so the texts keep whatever the recycled row last
		// showed.
		switch (item.getFlag()) {
		case 20:// 未阅
			setUnread_HandworkDiscountDepositView(item, holder);
			break;
		case 21:// 已阅
			setRead_HandworkDiscountDepositView(item, holder);
			break;
		case 53:// 同意
			setApproveView(item, holder);
			isTreated = true;
			break;
		case 54:// 已拒绝
			setRejectView(item, holder);
			isTreated = true;
			break;
		}
		// tv_2 这里不需要，所以隐藏
		holder.tv_2.setVisibility(View.GONE);
		// Both branches set visibility because rows are recycled: "0" shows ll_enter and hides the
		// expand area, and any other value, null included, does the reverse.
		if ("0".equals(item.getCan_operate())) {
			holder.check_ll.setVisibility(View.GONE);
			holder.ll_enter.setVisibility(View.VISIBLE);
		} else {
			holder.check_ll.setVisibility(View.VISIBLE);
			holder.ll_enter.setVisibility(View.GONE);
		}
		// An expanded row shows the up arrow and exactly one strip, chosen by isTreated; a
		// collapsed row hides both strips.
		if (item.isSpread()) {
			holder.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			if (isTreated) {
				holder.ll_approve.setVisibility(View.GONE);
				holder.ll_delete.setVisibility(View.VISIBLE);
			} else {
				holder.ll_approve.setVisibility(View.VISIBLE);
				holder.ll_delete.setVisibility(View.GONE);
			}
		} else {
			holder.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_down));
			holder.ll_approve.setVisibility(View.GONE);
			holder.ll_delete.setVisibility(View.GONE);
		}

		final BaseView view = holder;
		// Rebound on each call so the click acts on this position's item, not on one the recycled
		// row showed before.
		holder.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapsing clears the spread flag of every item, not only this one.
				if (item.isSpread()) {
					item.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						CgForce ca = (CgForce) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					// Expanding clears all items and then re-sets the tapped one: with four items
					// and a tap on position 2, only item 2 ends true.
					item.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// 只展开当前点击的一条
					for (int i = 0; i < dataList.size(); i++) {
						CgForce ca = (CgForce) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// The list is redrawn, so getView rebuilds every row's arrow and strips from the
				// flags just written.
				notifyDataSetChanged();
			}
		});
		// The button handlers only forward the item; the listener decides what to do with it.
		holder.btn_approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listButtonListener.doApprove(item);
			}
		});

		holder.btn_reject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listButtonListener.doReject(item);
			}
		});

		holder.btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listButtonListener.doDelete(item);
			}
		});
		return convertView;
	}

	/**
	 * Caches one row's child views so that recycled rows skip the findViewById lookups.
	 */
	static class BaseView {
		LinearLayout check_ll;
		ImageView check_iv;
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_20;

	}

	/* 未阅 **************************************************/

	public void setUnread_HandworkDiscountDepositView(CgForce item,
			BaseView holder) {
		// All four setters fill the same fields, so the flag only affects which strip an expanded
		// row shows.
		setHandworkDiscountDepositInfo(item, holder);
	}

	/* 已阅 **************************************************/

	public void setRead_HandworkDiscountDepositView(CgForce item,
			BaseView holder) {
		setHandworkDiscountDepositInfo(item, holder);
	}

	/* 同意 **************************************************/

	public void setApproveView(CgForce item, BaseView holder) {
		setHandworkDiscountDepositInfo(item, holder);
	}

	/* 拒绝 **************************************************/

	public void setRejectView(CgForce item, BaseView holder) {
		setHandworkDiscountDepositInfo(item, holder);
	}

	/**
	 * 设置列表项信息
	 * 
	 * @param item
	 * @param holder
	 */
	public void setHandworkDiscountDepositInfo(CgForce item, BaseView holder) {
		// Fills tv_1, tv_3, tv_5, tv_6 and tv_7 with the apply id, customer name, committer name,
		// future status and submit date.
		holder.tv_1.setText(item.getApply_id());
		holder.tv_3.setText(item.getCustomer_name());
		holder.tv_5.setText(item.getForce_commiter_name());
		holder.tv_6.setText(item.getFuture_status());
		holder.tv_7.setText(item.getForce_submit_date());
	}
}
