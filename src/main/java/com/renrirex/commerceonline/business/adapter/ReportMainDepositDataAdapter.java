/*
 * Binds ReportMainDeposit items to rows inflated from ywsp_releasedeposit_item. Each row has an
 * expander (check_ll with the check_iv arrow) that reveals either the ll_approve panel or the
 * ll_delete panel. Expansion is kept in each entity's spread flag. After any expander click at
 * most one item is spread, because the handler clears every item, sets only the clicked one, and
 * then calls notifyDataSetChanged to rebind all rows. The isTreated field is recomputed per bind
 * from the flag and chooses which panel an expanded row shows. The approve, reject and delete
 * buttons hand the bound item to the inherited listButtonListener.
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
import com.renrirex.commerceonline.business.entity.ReportMainDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportMainDepositDataAdapter extends BaseListAdapter {
	
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * This is per-bind scratch state. It is only meaningful between its reset in getView and the
	 * panel choice that follows.
	 */
	private boolean isTreated = false;
	
	public ReportMainDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// Fresh rows are inflated and their lookups cached in the tag. Recycled rows reuse the
		// holder, so all visibility and text must be reset below.
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
			bv=new BaseView();
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1=(TextView)convertView.findViewById(R.id.tv_1);
			bv.tv_2=(TextView)convertView.findViewById(R.id.tv_2);
			bv.tv_3=(TextView)convertView.findViewById(R.id.tv_3);
			bv.tv_5=(TextView)convertView.findViewById(R.id.tv_5);
			bv.tv_6=(TextView)convertView.findViewById(R.id.tv_6);
			bv.tv_7=(TextView)convertView.findViewById(R.id.tv_7);
			bv.tv_20=(TextView)convertView.findViewById(R.id.tv_20);
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		}else{
			bv=(BaseView)convertView.getTag();
		}
		final ReportMainDeposit p = (ReportMainDeposit)dataList.get(position);
		// This reset is required because the field outlives a single bind. Without it, a flag 20
		// row bound after a flag 53 row would show the delete panel.
		isTreated = false;
		// Only flags 53 and 54 set isTreated. Every handled flag fills text the same way, and an
		// unhandled flag writes no text at all.
		switch (p.getFlag()) {
		case 20:
			setUnread_HandworkDiscountDepositView(p,bv);
			break;
		case 21:
			setRead_HandworkDiscountDepositView(p,bv);
			break;
		case 53:
			setApproveView(p,bv);
			isTreated = true;
			break;
		case 54:
			setRejectView(p,bv);
			isTreated = true;
			break;
		default:
			break;
		}
		bv.tv_2.setVisibility(View.GONE);
		// Calling equals on the literal means a null can_operate takes the else branch and shows
		// the expander. Only the exact string "0" swaps the expander for ll_enter.
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		// An expanded row shows exactly one panel: ll_delete when isTreated is set, otherwise
		// ll_approve. A collapsed row hides both.
		if(p.isSpread()){
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if(isTreated){
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		}else{
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		final BaseView view = bv;
        // A new listener is set on every bind, so a recycled row's expander always acts on the
        // current p and position.
        bv.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In the collapse branch, every item is cleared. The image and visibility set here
				// are overwritten when notifyDataSetChanged rebinds the rows, so getView decides
				// what finally shows.
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for(int i=0; i<dataList.size(); i++){
						ReportMainDeposit ca = (ReportMainDeposit)dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					// In the expand branch, every item is cleared and then only index == position
					// is set. For example, with three items and row 1 clicked while row 2 was
					// open, spread becomes false, true, false.
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for(int i=0; i<dataList.size(); i++){
						ReportMainDeposit ca = (ReportMainDeposit)dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if(i==position){
							ca.setSpread(true);
						}
					}
				}
		        // This rebinds every visible row, so a previously expanded row collapses and the
		        // clicked row picks its panel from isTreated.
		        notifyDataSetChanged();
			}
       });
        
        // Each button is rebound per call and passes the captured entity, not the position.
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

		return  convertView;
	}

	public void setUnread_HandworkDiscountDepositView(
			ReportMainDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p,bv);
	}

	public void setRead_HandworkDiscountDepositView(
			ReportMainDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p,bv);
	}
	
	public void setApproveView(ReportMainDeposit p, BaseView bv){
		setHandworkDiscountDepositInfo(p,bv);
	}
	
	public void setRejectView(ReportMainDeposit p, BaseView bv){
		setHandworkDiscountDepositInfo(p,bv);
	}
	
	/**
	 * tv_5 is built by concatenation, so an applicant "A" with segment "B" gives "A(B)", and a
	 * null part prints as "null". tv_2 and tv_20 are not written.
	 */
	public void setHandworkDiscountDepositInfo(ReportMainDeposit p, BaseView bv){
		bv.tv_1.setText(p.getReport_num());
		bv.tv_3.setText(p.getApply_dept_name());
		bv.tv_5.setText(p.getApply_person_name()+"("+p.getSeg_name()+")");
		bv.tv_6.setText(p.getReport_status_new());
		bv.tv_7.setText(p.getApply_date());
	}

	/**
	 * Caches every widget the row touches, including both panels and their buttons, so binding
	 * does no view lookups.
	 */
	static class BaseView {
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
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}

}
