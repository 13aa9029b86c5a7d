/*
 * Shows HandworkDiscountDeposit items as expandable rows with approve, reject and delete buttons.
 * getView reuses rows through a BaseView holder kept in the view's tag, fills texts via
 * setHandworkDiscountDepositInfo, and then uses can_operate and the item's spread flag to choose
 * which panels show. Tapping the expand area rewrites the spread flag on every item, so after a
 * tap at most one row is open. It then calls notifyDataSetChanged so visible rows are rebuilt from
 * those flags. Button taps pass the row's item to listButtonListener from the base adapter.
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
import com.renrirex.commerceonline.business.entity.HandworkDiscountDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HandworkDiscountDepositDataAdapter extends BaseListAdapter {

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	
	/**
	 * Shared working flag for the row being built. getView resets it to false, sets it only for
	 * flags 53 and 54, and then reads it to choose the delete panel over the approve panel.
	 */
	private boolean isTreated = false;

	public HandworkDiscountDepositDataAdapter(Activity context, List<?> dataList) {
		super(context, dataList);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);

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
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);  //直接进入详细页面
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
		
			convertView.setTag(bv);
		}else {
			bv = (BaseView) convertView.getTag();
		}
		
		bv.tv_20.setVisibility(View.VISIBLE);

		final HandworkDiscountDeposit p = (HandworkDiscountDeposit) dataList.get(position);
		// Reset before the switch because the field still holds the previous row's value.
		isTreated = false;
		switch (p.getFlag()) {
		case 20:
			setUnread_HandworkDiscountDepositView(p, bv);
			break;
		case 21:
			setRead_HandworkDiscountDepositView(p, bv);
			break;
		case 53:
			setApproveView(p, bv);
			isTreated = true;
			break;
		case 54:
			setRejectView(p, bv);
			isTreated = true;
			break;
		default:
			break;
		}
		
		// A can_operate of exactly "0" hides the expand toggle and shows the entry area instead.
		// Any other value, null included, shows the toggle.
		if ("0".equals(p.getCan_operate())) {
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		
		// 是否展开
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			// An expanded row shows one of two panels: delete for flags 53 and 54, approve
			// otherwise. A collapsed row shows neither.
			if (isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else
			{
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
				// The arrow and panel changes made in this handler are overridden:
				// notifyDataSetChanged at the end re-runs getView, which sets both again from
				// isSpread.
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);

					for (int i = 0; i < dataList.size(); i++) {
						HandworkDiscountDeposit item = (HandworkDiscountDeposit) dataList
								.get(i);
						item.setSpread(false);
					}

				} else {
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// Every item is collapsed first and only the tapped position is reopened. For
					// example, tapping row 2 while row 0 is open leaves only row 2 spread.
					for (int i = 0; i < dataList.size(); i++) {
						HandworkDiscountDeposit item = (HandworkDiscountDeposit) dataList.get(i);
						item.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							item.setSpread(true);
						}
					}

				}
				notifyDataSetChanged();
			}
		});
		
		
		// Each of the three buttons hands the row's item to listButtonListener, which decides what
		// approve, reject and delete do.
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listButtonListener.doApprove(p);
			}
		});
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listButtonListener.doReject(p);
			}
		});
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listButtonListener.doDelete(p);
			}
		});


		return convertView;
	}
	
	public void setUnread_HandworkDiscountDepositView(HandworkDiscountDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	public void setRead_HandworkDiscountDepositView(HandworkDiscountDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	public void setApproveView(HandworkDiscountDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	public void setRejectView(HandworkDiscountDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);

	}
	
	public void setHandworkDiscountDepositInfo(HandworkDiscountDeposit p, BaseView bv) {
		// Keeps only the first 11 characters of modi_date, so a 19-character value shows
		// characters 0 to 10. A null value, or one of 11 or fewer characters, is passed through
		// unchanged.
		if(p.getModi_date() != null && p.getModi_date().length() > 11) {
			bv.tv_20.setText(p.getModi_date().substring(0, 11));
		} else {
			bv.tv_20.setText(p.getModi_date());
		}
		bv.tv_1.setText(p.getDiscount_id());
		bv.tv_2.setText("(" + p.getFuture_status() + ")");
		bv.tv_3.setText(p.getCust_name());
		bv.tv_5.setText(p.getModi_person());
		bv.tv_6.setText(p.getDiscount_amount() + "元");
		bv.tv_7.setText(p.getDiscount_type_name());
		
		// This chain overwrites tv_2 in every branch. "fy" and "py" get fixed labels, and any
		// other sendState, null included, falls back to the same bracketed future_status set
		// above.
		if("fy".equals(p.getSendState())){//反驳
			bv.tv_2.setText("(已否定)");
		}else if("py".equals(p.getSendState())){//审批通过
			bv.tv_2.setText("(已审核)");
		}else{
			bv.tv_2.setText("(" + p.getFuture_status() + ")");
		}
	}
	
	
	static class BaseView {
		LinearLayout check_ll;
		ImageView check_iv;
		TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;
		LinearLayout ll_approve, ll_enter, ll_delete;
		Button btn_approve, btn_reject, btn_delete;
	}
}
