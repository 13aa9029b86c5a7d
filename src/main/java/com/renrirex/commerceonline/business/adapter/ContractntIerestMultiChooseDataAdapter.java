/*
 * Fills the rows of a multi-select list with ContractntIerestDeposit items. getView reuses or
 * inflates a row, keeps its views in a BaseView holder stored as the row tag, fills the text
 * through setReleaseDepositInfo and draws a checkbox from the item's check state. Tapping the
 * checkbox flips that state on the item itself, redraws the box and calls the onMultiChoose
 * callback held by the base class, so the selection lives in the data list, not in the views.
 * Which text views are filled or hidden depends on the value returned by Utils.getSeg_no().
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.ContractntIerestDeposit;
import com.renrirex.commerceonline.com.Utils;

import java.util.List;

/**
 * 我的审批多选界面listview的数据适配器
 * 
 * 
 * 
 */
public class ContractntIerestMultiChooseDataAdapter extends
BaseMultiChooseDataAdapter {

	public ContractntIerestMultiChooseDataAdapter(Activity context,
			List<?> obj, OnMultiChooseListener l) {
		super(context, obj, l);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		// A new row is inflated only when the list offers no recycled view, and the holder is
		// stored as its tag so later binds skip the findViewById lookups.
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

		// tv_20 is hidden on every bind, for new and recycled rows alike.
		bv.tv_20.setVisibility(View.GONE);

		// 首先从类别开始判断
		final ContractntIerestDeposit p = (ContractntIerestDeposit) dataList.get(position);

		// Flags 20, 21, 53 and 54 all end in setReleaseDepositInfo; any other flag sets no text,
		// so a recycled row keeps the text of its earlier item.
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

		// The box is drawn from the item on every bind because a recycled row may still show the
		// previous item's state.
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}

		// A final copy of the holder lets the click listener below redraw this row's checkbox.
		final BaseView view = bv;

		// A new listener replaces the old one on each bind, so it acts on the item now bound to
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

	public void setUnread_ReleaseDepositView(ContractntIerestDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRead_ReleaseDepositView(ContractntIerestDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setApproveView(ContractntIerestDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRejectView(ContractntIerestDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * When Utils.getSeg_no() returns "00100", tv_6 carries the status and tv_2 and tv_7 are
	 * hidden. Otherwise the status goes to tv_2 in parentheses, tv_6 gets a fixed label and tv_7
	 * gets the amount with a currency suffix. A sendState of "fy" or "py" replaces the status with
	 * fixed text. For example, sendState "abc" with status "X" shows "X" in the first branch and
	 * "(X)" in the second.
	 */
	public void setReleaseDepositInfo(ContractntIerestDeposit p, BaseView bv) {
		if ("00100".equals(Utils.getSeg_no())) {
			bv.tv_5.setText(p.getCreate_date());
			bv.tv_1.setText(p.getApproval_id());
			String sendState = p.getSendState();
			if ("fy".equals(sendState)) {
				bv.tv_6.setText("(已否定)");
			} else if ("py".equals(sendState)) {
				bv.tv_6.setText("(已审核)");
			} else {
				bv.tv_6.setText(p.getRuture_status());
			}
			bv.tv_3.setText(p.getCreate_person_name() + "(" + p.getDept_name()
					+ ")");
			bv.tv_7.setVisibility(View.GONE);
			bv.tv_2.setVisibility(View.GONE);
		} else {
			bv.tv_5.setText(p.getCreate_date());
			bv.tv_1.setText(p.getApproval_id());
			String sendState = p.getSendState();
			if ("fy".equals(sendState)) {
				bv.tv_2.setText("(已否定)");
			} else if ("py".equals(sendState)) {
				bv.tv_2.setText("(已审核)");
			} else {
				bv.tv_2.setText("(" + p.getRuture_status() + ")");
			}

			bv.tv_3.setText(p.getCreate_person_name() + "(" + p.getDept_name()
					+ ")");
			bv.tv_6.setText("免息总金额");
			bv.tv_7.setText(p.getAmount() + "元");
		}
	}

	/**
	 * Holder for one row's views, kept as the row's tag so recycled rows reuse the lookups.
	 */
	static class BaseView {
		TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;

		ImageView iv_check;
	}
}
