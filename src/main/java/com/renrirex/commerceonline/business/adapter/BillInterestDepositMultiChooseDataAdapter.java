/*
 * Renders BillInterestDeposit items in a multi-select list. getView binds a cached BaseView
 * holder, fills the text through setReleaseDepositInfo for each known flag, and draws the check
 * icon from the item's own check state. Tapping the icon flips that state, updates the icon and
 * calls the OnMultiChooseListener kept by the base class, so the host can read the selection from
 * the items.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.BillInterestDeposit;

import java.util.List;

public class BillInterestDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public BillInterestDepositMultiChooseDataAdapter(Activity context, List<?> obj,
			OnMultiChooseListener onMultiChooseListener) {
		super(context, obj, onMultiChooseListener);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv;
		// Lookups run only for newly inflated rows; recycled rows reuse the holder from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			bv = new BaseView();

			// 设置内容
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

		// Every entry must be a BillInterestDeposit, or this cast throws ClassCastException.
		final BillInterestDeposit p = (BillInterestDeposit) dataList.get(position);
		final BaseView view = bv;

		// All four hooks draw the same text; a flag outside 20, 21, 53 and 54 leaves the text
		// views unchanged.
		switch (p.getFlag()) {
		// 未读状态
		case 20:
			setUnread_ReleaseDepositView(p, bv);
			break;
		// 已读状态
		case 21:
			setRead_ReleaseDepositView(p, bv);
			break;
		// 已通过
		case 53:
			setApproveView(p, bv);
			break;
		// 已驳回
		case 54:
			setRejectView(p, bv);
			break;
		default:
			break;
		}

		// Redrawn on every bind because a recycled row may last have shown another item.
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}

		// Replaced on every bind so the click toggles the item now at this row. The state is kept
		// in the item, so it survives recycling.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (p.CheckState()) {
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_off));
				} else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_on));
				}
				// Fired after every toggle, whichever way the state changed.
				onMultiChooseListener.onMultiChoose();
			}
		});

		return convertView;
	}

	public void setUnread_ReleaseDepositView(BillInterestDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRead_ReleaseDepositView(BillInterestDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setApproveView(BillInterestDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRejectView(BillInterestDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	/**
	 * Unlike the generic choose adapter, tv_2 is left visible. "fy" and "py" pick fixed labels,
	 * and any other send state shows the future status in brackets.
	 */
	public void setReleaseDepositInfo(BillInterestDeposit p, BaseView bv) {
		bv.tv_1.setText(p.getBill_id());
		if ("fy".equals(p.getSendState())) {
			bv.tv_2.setText("(已否定)");
		} else if ("py".equals(p.getSendState())) {
			bv.tv_2.setText("(已审核)");
		} else {
			bv.tv_2.setText("(" + p.getFuture_status() + ")");
		}
		bv.tv_3.setText(p.getApply_user_name() + "(" + p.getDept_name() + ")");
		bv.tv_5.setText(p.getApply_submit_date());
		// Apply type "10" or "20" picks a label; any other value leaves tv_6 empty.
		String name = "";
		if ("10".equals(p.getApply_type())) {
			name = "计息总金额";
		} else if ("20".equals(p.getApply_type())) {
			name = "免息总金额";
		}
		bv.tv_6.setText(name);
		bv.tv_7.setText(p.getAmount() + "元");
	}
	
	/**
	 * Row holder stored in each view's tag.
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
