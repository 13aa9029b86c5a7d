/*
 * Renders Refund items as checkable rows for a multi-select screen. getView reuses or inflates a
 * row, fills its texts through setRefundInfo and paints the checkbox from the item's check state.
 * Tapping the checkbox flips that state on the item itself, redraws just this checkbox and
 * notifies the inherited multi-choose listener, so the selection is read from the data list.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.entity.Refund;
import com.renrirex.commerceonline.com.Utils;

import java.util.List;

public class RefundMultiChooseDataAdapter extends
		BaseMultiChooseDataAdapter {
	public RefundMultiChooseDataAdapter(Activity context,
			List<?> list, OnMultiChooseListener onMultiChooseListener) {
		super(context, list, onMultiChooseListener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BaseView bv;

		// Each inflated row caches its views in a BaseView tag, so reused rows skip the lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.ywsp_refund_item_multichoose, null);
			bv = new BaseView();
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_8 = (TextView) convertView.findViewById(R.id.tv_8);

			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		final Refund p = (Refund) dataList.get(position);

		// All four handled flags call setRefundInfo, so the content does not depend on the flag;
		// other flag values skip the text setup.
		switch (p.getFlag()) {
		case 20:
			setUnread_RefundView(p, bv);
			break;
		case 21:
			setRead_RefundView(p, bv);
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

		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}

		final BaseView view = bv;
		// Replaced on every bind so that a recycled row toggles the item now shown at this
		// position.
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
				onMultiChooseListener.onMultiChoose();
			}
		});

		return convertView;
	}

	public void setUnread_RefundView(Refund p, BaseView bv) {
		setRefundInfo(p, bv);
	}

	public void setRead_RefundView(Refund p, BaseView bv) {
		setRefundInfo(p, bv);
	}

	public void setApproveView(Refund p, BaseView bv) {
		setRefundInfo(p, bv);
	}

	public void setRejectView(Refund p, BaseView bv) {
		setRefundInfo(p, bv);
	}

	/**
	 * The amount and status logic matches RefundDataAdapter.setRefundInfo, with one exception: a
	 * send state other than "fy" or "py" ignores the item's seg_no. There, shzt 10, 11 and 12 each
	 * get their own label, and anything else shows future status in parentheses. For example, shzt
	 * "12" gives (待储运确认), while shzt "30" with future status A gives (A). getmMoney must be
	 * non-null because equals is called on it.
	 */
	public void setRefundInfo(Refund p, BaseView bv) {
		bv.tv_1.setText(p.getmApplicationId());
		if (p.getmMoney().equals("")) {
			bv.tv_6.setText("");
		} else {
			if (!TextUtils.isEmpty(p.getCurrency_name())) {
				bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(p
						.getmMoney()) + p.getCurrency_name());
			} else {
				bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(p
						.getmMoney()));
			}
		}

		if ("fy".equals(p.getSendState())) {
			bv.tv_2.setText("(已否定)");
		} else if ("py".equals(p.getSendState())) {
			if ("00146".equals(Utils.getSeg_no())) {
				if ("10".equals(p.getShzt()) || "11".equals(p.getShzt())
						|| "12".equals(p.getShzt())) {
					bv.tv_2.setText("(已确认)");
				} else {
					bv.tv_2.setText("(已审核)");
				}
			} else {
				bv.tv_2.setText("(已审核)");
			}
		} else {
			if ("10".equals(p.getShzt())) {
				bv.tv_2.setText("(待业务确认)");
			} else if ("11".equals(p.getShzt())) {
				bv.tv_2.setText("(待营销确认)");
			} else if ("12".equals(p.getShzt())) {
				bv.tv_2.setText("(待储运确认)");
			} else {
				bv.tv_2.setText("(" + p.getFuture_status() + ")");
			}
		}
		bv.tv_4.setText("(" + p.getmCompany() + "-" + p.getmDept_name() + ")");
		bv.tv_5.setText(p.getmDate());

		bv.tv_7.setText(p.getmRefundType());
		bv.tv_3.setText(p.getmSalesman());
	}

	static class BaseView {
		TextView tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7, tv_8;
		ImageView iv_check;
	}
}
