/*
 * Binds deposit-application rows into an expandable list where at most one row is open at a time.
 * An open row shows either approve and reject buttons or a delete button. getView reuses a cached
 * BaseView holder and fills the text cells through one shared setter whatever the flag. It then
 * derives panel visibility from the item's can_operate value, its flag and its spread state.
 * Spread state lives on the CustApplyDeposit items, so the toggle listener rewrites it across
 * dataList and calls notifyDataSetChanged to make getView redraw every row.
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
import com.renrirex.commerceonline.business.entity.CustApplyDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustApplyDepositDataAdapter extends BaseListAdapter{

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Set during each getView call and true only for flags 53 and 54; an expanded row with this
	 * set gets the delete panel instead of the approve panel. It is reset before the switch so the
	 * previous row's value never leaks in.
	 */
	private boolean isTreated=false;
	
	public CustApplyDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv;
		// Only a new row is inflated and searched for views; a recycled row returns the holder
		// stored in its tag, which is why every visibility below is set on both branches.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item,null);
			bv = new BaseView();
			bv.check_ll=(LinearLayout)convertView.findViewById(R.id.check_ll);
			bv.check_iv=(ImageView)convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);//客户名称			
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);//审核状态
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);//分部名称
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);//申请人
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);//创建日期					
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			
			bv.ll_approve  = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter  = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete  = (LinearLayout) convertView.findViewById(R.id.ll_delete);
					
			bv.btn_approve = (Button)convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button)convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button)convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		// dataList, mInflater, context and listButtonListener are not declared here and are
		// inherited from BaseListAdapter.
		final CustApplyDeposit p = (CustApplyDeposit) dataList.get(position);
		isTreated=false;
		// All four flag branches fill the same text cells; the only difference is that 53 and 54
		// mark the row as treated.
		switch (p.getFlag()) {
		case 20:
			setUnread_HandworkDiscountDepositView(p, bv);
			break;
		case 21:
			setRead_HandworkDiscountDepositView(p, bv);
			break;
		case 53:
			setApproveView(p, bv);
			isTreated=true;
			break;
		case 54:
			setRejectView(p, bv);
			isTreated=true;
			break;
		}
		bv.tv_2.setVisibility(View.GONE);
		
		// Comparing against the literal sends a null can_operate to the else branch, which shows
		// the expand toggle instead of ll_enter.
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
			
		}
		
		// Example: an expanded row with flag 21 shows ll_approve, the same row with flag 54 shows
		// ll_delete, and a collapsed row hides both.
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
		// A final copy of the holder so the click listener can capture it.
		final CustApplyDepositDataAdapter.BaseView view = bv;
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapsing clears spread on every item; expanding clears all of them and then
				// sets only the tapped position, so at most one row stays open.
				if(p.isSpread()==true){
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for(int i=0;i<dataList.size();i++){
						CustApplyDeposit ca = (CustApplyDeposit) dataList.get(i);
						ca.setSpread(false);
					}
				}else{
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// With three rows and row 1 tapped while closed, this loop leaves items 0 and
					// 2 false and item 1 true.
					for(int i=0;i<dataList.size();i++){
						CustApplyDeposit ca = (CustApplyDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if(i==position){
							ca.setSpread(true);
						}
					}
				}
				// The rebind through getView replaces the drawable and visibility set just above
				// with values derived from the new spread states.
				CustApplyDepositDataAdapter.this.notifyDataSetChanged();
			}
		});

		// Each action button only passes the row's item to the shared listener and changes no
		// state itself.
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

	public void setUnread_HandworkDiscountDepositView(CustApplyDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setRead_HandworkDiscountDepositView(CustApplyDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setApproveView(CustApplyDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setRejectView(CustApplyDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p,bv);
	}

	/**
	 * Shared by every flag; it fills the name, segment, applicant, tv_6 and date cells, while tv_2
	 * and tv_20 are never written.
	 */
	public void setHandworkDiscountDepositInfo(CustApplyDeposit p, BaseView bv) {
		bv.tv_1.setText(p.getCust_name());
		bv.tv_3.setText(p.getSeg_name());
		bv.tv_5.setText(p.getCreate_person());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getCreate_date());
	}

	/**
	 * Holder kept in each row's tag so that findViewById runs once per inflated row.
	 */
	static class BaseView{
		LinearLayout check_ll;
		ImageView check_iv;
		LinearLayout ll_enter;
		LinearLayout ll_approve;
		LinearLayout ll_delete;
		TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}
}
