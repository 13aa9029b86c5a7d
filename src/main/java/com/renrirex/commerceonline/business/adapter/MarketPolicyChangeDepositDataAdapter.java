/*
 * Builds each row of a list of market-policy change records and reuses row views through a holder
 * kept in the view's tag. getView fills four text fields, then uses the record's flag, can_operate
 * value and spread flag to choose between the toggle, the ll_enter panel, the approve panel and
 * the delete panel. The spread flag is stored on the items, and the toggle listener keeps at most
 * one item spread before redrawing the list. Button taps pass the row's record to
 * listButtonListener.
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
import com.renrirex.commerceonline.business.entity.MarketPolicyChangeDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MarketPolicyChangeDepositDataAdapter extends BaseListAdapter {
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Set for each row inside getView; it is true only for flags 53 and 54 and decides which panel
	 * an expanded row shows.
	 */
	private boolean isTreated = false;

	public MarketPolicyChangeDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item,
					null);
			bv = new BaseView();

			bv.check_ll = (LinearLayout) convertView
					.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			bv.ll_approve = (LinearLayout) convertView
					.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView
					.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView
					.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		final MarketPolicyChangeDeposit p = (MarketPolicyChangeDeposit) dataList
				.get(position);

		isTreated = false;
		// A flag other than 20, 21, 53 or 54 sets no text and leaves isTreated false, so an
		// expanded row of that kind still shows the approve panel.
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
		}
		// tv_5 is hidden as well as tv_2, because the date is shown in tv_7; tv_20 is never
		// changed here.
		bv.tv_2.setVisibility(View.GONE);
		bv.tv_5.setVisibility(View.GONE);
		// Only the exact string "0" hides the toggle and shows ll_enter; null or any other value
		// shows the toggle.
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		
		// Example: a spread record with flag 54 shows ll_delete, a spread record with flag 21
		// shows ll_approve, and a collapsed record hides both.
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			if(isTreated){
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		} else {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		// The holder is captured as final so the anonymous listener can update this row's views.
		final BaseView view = bv;
		view.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener works on the captured record p and on the whole of dataList.
				// Opening clears every item and then marks only the tapped position; closing
				// clears every item.
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						MarketPolicyChangeDeposit ca = (MarketPolicyChangeDeposit) dataList
								.get(i);
						ca.setSpread(false);
					}
				} else {
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++) {
						MarketPolicyChangeDeposit ca = (MarketPolicyChangeDeposit) dataList
								.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// The redraw makes getView rebuild every visible row from the updated spread
				// flags, replacing the direct view changes above.
				notifyDataSetChanged();
			}
		});
		
		// The listeners are set again on each call, so a recycled row passes its current record.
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

	public void setUnread_HandworkDiscountDepositView(MarketPolicyChangeDeposit p,BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setRead_HandworkDiscountDepositView(MarketPolicyChangeDeposit p,BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
		
	}

	public void setApproveView(MarketPolicyChangeDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	public void setRejectView(MarketPolicyChangeDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	/**
	 * Unlike the manual-discount lists, the status and date are shown exactly as stored, with no
	 * mapping or parentheses.
	 */
	public void setHandworkDiscountDepositInfo(MarketPolicyChangeDeposit p,BaseView bv) {
		bv.tv_1.setText(p.getAlter_id());
		bv.tv_3.setText(p.getApply_person());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getApply_date());
	}

	/**
	 * Holder stored in each row's tag; check_iv holds the view with id check_id.
	 */
	static class BaseView {
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
		LinearLayout check_ll;
		ImageView check_iv;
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
	}
}
