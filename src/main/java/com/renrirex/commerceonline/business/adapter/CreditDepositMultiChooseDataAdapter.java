/*
 * Fills the rows of a multi-select list with CreditDeposit items. getView reuses or inflates a
 * row, keeps its views in a BaseView holder stored as the row tag, fills the text through
 * setReleaseDepositInfo and draws the checkbox from the item's check state. Tapping the box flips
 * that state on the item, redraws the box and calls onMultiChooseListener.onMultiChoose, so the
 * selection is held in the data list.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.CreditDeposit;

import java.util.List;

/**
 * 我的审批多选界面listview的数据适配器
 * 
 * 
 * 
 */
public class CreditDepositMultiChooseDataAdapter extends
BaseMultiChooseDataAdapter {

	public CreditDepositMultiChooseDataAdapter(Activity context,
			List<?> obj, OnMultiChooseListener l) {
		super(context, obj, l);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		// A new row is inflated only when no recycled view is given, and the holder is stored as
		// its tag for reuse.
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

		// 首先从类别开始判断
		final CreditDeposit p = (CreditDeposit) dataList.get(position);

		// Flags 20, 21, 53 and 54 all end in setReleaseDepositInfo; any other flag sets no text,
		// so a recycled row keeps its earlier item's text.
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

		// tv_2 is hidden on every bind after the text is set.
		bv.tv_2.setVisibility(View.GONE);

		// The box is drawn from the item on every bind because a recycled row may still show the
		// previous item's state.
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}

		final BaseView view = bv;

		// A new listener replaces the old one on each bind, so it toggles the item now bound to
		// this row.
		bv.iv_check.setOnClickListener(new OnClickListener() {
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

				// Called after the item's state has changed, so the listener sees the new state.
				onMultiChooseListener.onMultiChoose();
			}
		});

		return convertView;
	}

	public void setUnread_ReleaseDepositView(CreditDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRead_ReleaseDepositView(CreditDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setApproveView(CreditDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRejectView(CreditDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * tv_5 joins the modifier and the date with two spaces, so "A" and "B" show as "A  B"; tv_2 is
	 * set nowhere and stays hidden.
	 */
	public void setReleaseDepositInfo(CreditDeposit p, BaseView bv) {
		bv.tv_1.setText(p.getCredit_num());
		bv.tv_3.setText(p.getSeg_name());
		bv.tv_5.setText(p.getModi_person()+"  "+p.getModi_date());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getObject_type());
	}

	/**
	 * Holder for one row's views, kept as the row's tag so recycled rows reuse the lookups.
	 */
	static class BaseView {
		TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;

		ImageView iv_check;
	}
}
