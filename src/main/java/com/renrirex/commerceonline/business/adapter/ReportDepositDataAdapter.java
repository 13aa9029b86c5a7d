/*
 * Binds each ReportDeposit to the expandable row layout also used for release deposits. Each row
 * shows a report title, the applicant with segment and department, a report number and an apply
 * date. getView reuses the cached BaseView holder, fills the texts and hides tv_2 and tv_5. It
 * then sets the header, arrow and action bars from can_operate, the flag and the spread state.
 * Tapping the header keeps at most one item expanded and redraws the list, and the approve, reject
 * and delete buttons pass the bound item to the inherited listButtonListener.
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
import com.renrirex.commerceonline.business.entity.ReportDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportDepositDataAdapter extends BaseListAdapter {
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Shared across rows and recomputed in each getView call; it is true for flags 53 and 54,
	 * which replace the approve bar with the delete bar when the row is expanded.
	 */
	private boolean isTreated = false;
	public ReportDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		if (convertView == null) {
			// Reuses the release-deposit row layout, so every id looked up below must exist in
			// that layout.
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
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		}else {
			bv = (BaseView) convertView.getTag();
		}
		final ReportDeposit p = (ReportDeposit) dataList.get(position);
		// Reset first so that a previous row's value does not carry into rows whose flag is not 53
		// or 54.
		isTreated = false;
		// Flags outside 20, 21, 53 and 54 skip filling, so a recycled row keeps its previous
		// texts.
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
		// tv_2 and tv_5 receive no data from this adapter, so they are hidden on every bind.
		bv.tv_2.setVisibility(View.GONE);
		bv.tv_5.setVisibility(View.GONE);
		// A can_operate of "0" shows ll_enter in place of the expandable header; any other value
		// shows the header.
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);			
		}
		// Example: a spread item with flag 54 shows only ll_delete, a spread item with flag 21
		// shows only ll_approve, and a collapsed item hides both bars.
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if (isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		}else {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		final BaseView view = bv;
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapsing clears spread on all items; expanding clears all items and then marks
				// only the tapped position.
				if (p.isSpread()) {
					p.setSpread(false);
                    view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
                    view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						ReportDeposit ca = (ReportDeposit) dataList.get(i);
						ca.setSpread(false);
					}
				}else {
					p.setSpread(true);
                    view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
                    view.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++) {
						ReportDeposit ca = (ReportDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if (i==position) {
							ca.setSpread(true);
						}
					}
				}
            	// Rebinds the visible rows so that their arrows and bars match the new spread
            	// flags.
            	notifyDataSetChanged();
			}
		});
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Forwards the item from this row's latest bind; listButtonListener must be set on
				// the base adapter before any button is tapped.
				ReportDepositDataAdapter.this.listButtonListener.doApprove(p);
			}
		});
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ReportDepositDataAdapter.this.listButtonListener.doReject(p);
			}
		});
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ReportDepositDataAdapter.this.listButtonListener.doDelete(p);
			}
		});
		return convertView;
	}
	public void setUnread_HandworkDiscountDepositView(ReportDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	public void setRead_HandworkDiscountDepositView(ReportDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	public void setApproveView(ReportDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	public void setRejectView(ReportDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	/**
	 * tv_6 and tv_7 show the report number and apply date exactly as given, with no number
	 * formatting and no date trimming.
	 */
	public void setHandworkDiscountDepositInfo(ReportDeposit p, BaseView bv){
		bv.tv_1.setText(p.getReport_title());
		bv.tv_3.setText(p.getApply_person_name()+"("+p.getSeg_name()+"-"+p.getApply_dept_name()+")");
		bv.tv_6.setText(p.getReport_num());
		bv.tv_7.setText(p.getApply_date());
	}
	static class BaseView {
		LinearLayout check_ll;
		ImageView check_iv;
		TextView tv_1;                
		TextView tv_2;                
		TextView tv_3;                
		TextView tv_5;                
		TextView tv_20;                
		TextView tv_6;                
		TextView tv_7;                
		LinearLayout ll_enter;
		LinearLayout ll_approve;
		Button btn_approve;
		Button btn_reject;
		LinearLayout ll_delete;
		Button btn_delete;
	}
}
