/*
 * Binds each ProductionDeposit in the inherited data list to one row of a multi-select list,
 * filling five text fields and drawing a checkbox from the item's check state. Rows reuse inflated
 * views through a holder kept in each view's tag. Every bind sets a fresh click handler on the
 * checkbox for the current item. Tapping the checkbox flips that item's check state, swaps the
 * drawable in place and then notifies the inherited multi-choose listener so the caller can react
 * to the new selection.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.ProductionDeposit;

import java.util.List;

public class ProductionDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {
	public ProductionDepositMultiChooseDataAdapter(Activity context, List<?> dataList, OnMultiChooseListener listener) {
		super(context, dataList, listener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once and cached in a holder stored as the view's tag; recycled
		// rows skip the lookups and reuse that holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose,
					null);
			holder = new BaseView();
			holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			holder.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			holder.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			holder.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(holder);
		} else {
			holder = (BaseView) convertView.getTag();
		}
		final ProductionDeposit item = (ProductionDeposit) dataList.get(position);
		//根据任务状态处理显示
		switch (item.getFlag()) {
		case 20:
			setUnread_ReleaseDepositView(item, holder);
			break;
		case 21:
			setRead_ReleaseDepositView(item, holder);
			break;
		case 53:
			setApproveView(item, holder);
			break;
		case 54:
			setRejectView(item, holder);
			break;
		}
		//暂时隐藏任务签收状态字段
		holder.tv_2.setVisibility(View.GONE);
		//根据数据选中状态更新选择框的显示
		if (item.CheckState()) {
			// The drawable is set on every bind, not only at inflation, because a recycled view
			// may still show the checkbox of a different item.
			holder.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		} else {
			holder.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = holder;
		// A new listener is attached on every bind so the closure captures this row's item;
		// without it, a recycled view would toggle the item it displayed earlier.
		holder.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item.CheckState()) {
					item.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				} else {
					item.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				// Runs after every toggle, whether it turned the item on or off, so the listener
				// hears about each change.
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}

	public void setUnread_ReleaseDepositView(ProductionDeposit item, BaseView holder) {
		setReleaseDepositInfo(item, holder);
	}

	public void setRead_ReleaseDepositView(ProductionDeposit item, BaseView holder) {
		setReleaseDepositInfo(item, holder);
	}

	public void setApproveView(ProductionDeposit item, BaseView holder) {
		setReleaseDepositInfo(item, holder);
	}

	public void setRejectView(ProductionDeposit item, BaseView holder) {
		setReleaseDepositInfo(item, holder);
	}

	/**
	 * @category 根据数据更新保证金的其他显示
	 * @param item
	 * @param holder
	 */
	public void setReleaseDepositInfo(ProductionDeposit item, BaseView holder) {
		// Each text view is overwritten on every call, which clears whatever a recycled row showed
		// before.
		holder.tv_1.setText(item.getProduction_demand_id());
		holder.tv_3.setText(item.getCreate_person_name());
		holder.tv_5.setText(item.getDept_name());
		holder.tv_6.setText(item.getFuture_status());
		holder.tv_7.setText(item.getCreate_date());
	}

	/**
	 * Holds the child views of one row; one instance is made per inflated view and kept in its
	 * tag.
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
