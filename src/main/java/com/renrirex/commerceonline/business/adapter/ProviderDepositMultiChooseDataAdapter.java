/*
 * Binds each ProviderDeposit in the inherited data list to a row of a multi-select list, filling
 * five text fields and drawing a checkbox from the item's check state. Inflated rows are recycled
 * through a holder stored in each view's tag. Each bind attaches a new checkbox click handler tied
 * to the current item. A tap flips that item's check state, swaps the checkbox drawable in place
 * and then calls the inherited multi-choose listener so the caller can read the new selection.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.ProviderDeposit;

import java.util.List;

public class ProviderDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {
	public ProviderDepositMultiChooseDataAdapter(Activity context, List<?> dataList, OnMultiChooseListener listener) {
		super(context, dataList, listener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView holder;
		// When convertView is null, the layout is inflated and its children are looked up once
		// into a new holder set as the tag; a recycled view hands back that holder instead.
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
		final ProviderDeposit item = (ProviderDeposit) dataList.get(position);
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
			// Set on every bind because a recycled view may still carry the checkbox state of
			// another item.
			holder.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		} else {
			holder.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = holder;
		// Rebinding the listener each time makes the closure refer to this row's item rather than
		// the item a recycled view showed earlier.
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
				// Fired after both on and off toggles, so every change reaches the listener.
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}

	public void setUnread_ReleaseDepositView(ProviderDeposit item, BaseView holder) {
		setReleaseDepositInfo(item, holder);
	}

	public void setRead_ReleaseDepositView(ProviderDeposit item, BaseView holder) {
		setReleaseDepositInfo(item, holder);
	}

	public void setApproveView(ProviderDeposit item, BaseView holder) {
		setReleaseDepositInfo(item, holder);
	}

	public void setRejectView(ProviderDeposit item, BaseView holder) {
		setReleaseDepositInfo(item, holder);
	}

	/**
	 * @category 根据数据更新保证金的其他显示
	 * @param item
	 * @param holder
	 */
	public void setReleaseDepositInfo(ProviderDeposit item, BaseView holder) {
		// All five text views are rewritten here, replacing whatever a recycled row displayed
		// before.
		holder.tv_1.setText(item.getProvider_id());
		holder.tv_3.setText(item.getBelong_dept_name());
		holder.tv_5.setText(item.getProvider_name());
		holder.tv_6.setText(item.getFuture_status());
		holder.tv_7.setText(item.getProvider_type_name());
	}

	/**
	 * Per-row cache of child views, built once per inflated view and stored in its tag.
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
