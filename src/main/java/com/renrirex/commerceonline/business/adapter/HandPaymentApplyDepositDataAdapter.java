/*
 * Binds HandPaymentApplyDeposit items to collapsible approval rows, caching each row's widgets in
 * the nested BaseView holder stored as the view's tag. The item's flag chooses one of four
 * setters, all of which fill the same fields, so the flag's only other effect is marking flags 53
 * and 54 as handled through isTreated. can_operate and the item's spread state then choose between
 * the toggle area, ll_enter, and the approve or delete panels. A toggle tap keeps at most one item
 * spread and redraws the list, and button taps hand the row's item to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.HandPaymentApplyDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HandPaymentApplyDepositDataAdapter extends BaseListAdapter {

	/*
	 * 手工付保申请的adpater
	 */
	public HandPaymentApplyDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}
	
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();

	private List<ImageView> ivList = new ArrayList<ImageView>();
	
	/**
	 * Shared by every row and reset at the start of each getView, so it only means something
	 * during a single bind.
	 */
	private boolean isTreated=false;//是否已处理

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		BaseView bv = null;	
		// Widgets are looked up only when no recycled view is supplied; otherwise the holder from
		// the tag is reused, which assumes every recycled view came from this layout.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView)convertView.findViewById(R.id.tv_1);//申请单号
			bv.tv_2 = (TextView)convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView)convertView.findViewById(R.id.tv_3);//申请公司
			bv.tv_5 = (TextView)convertView.findViewById(R.id.tv_5);//供应商名称
			bv.tv_6 = (TextView)convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView)convertView.findViewById(R.id.tv_7);//创建时间
			bv.tv_20 = (TextView)convertView.findViewById(R.id.tv_20);
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}		
		final HandPaymentApplyDeposit p = (HandPaymentApplyDeposit) dataList.get(position);
		isTreated = false;
		switch (p.getFlag()) {
			case 20://未读代批
				setUnread_HandworkDiscountDepositView(p,bv);	
				break;
			case 21://已读代批
				setRead_HandworkDiscountDepositView(p,bv);
				break;
			case 53://已批准
				setApproveView(p,bv);
				isTreated = true;
				break;
			case 54://已拒绝
				setRejectView(p,bv);
				isTreated = true;
				break;
			default:
				break;		
		}

		
		final BaseView view = bv;	
		// tv_2 is never filled for this item type, so it is hidden on every bind, including rows
		// reused from recycling.
		bv.tv_2.setVisibility(View.GONE);
		// Any can_operate other than "0", null included, shows the toggle and hides ll_enter.
		if("0".equals(p.getCan_operate())){// 0：操作完成不可以操作   1：可操作
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}
		else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
			
		
		// A spread row shows delete for handled items and approve/reject otherwise, and collapsed
		// rows hide both panels.
		if(p.isSpread()){
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));		
			if(isTreated){// 已经操作过
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		}
		else{
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));		
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		
		
		bv.check_ll.setOnClickListener(new View.OnClickListener() {		
			
			@Override
			public void onClick(View v) {
				// Direct view changes here are overwritten when notifyDataSetChanged rebinds rows
				// from the spread flags. For four rows with row 1 open, tapping row 3 clears all
				// flags and sets index 3, so row 1 closes.
				if(p.isSpread()){
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));		
					view.ll_approve.setVisibility(View.GONE);
					for(int i=0;i<dataList.size();i++){
						HandPaymentApplyDeposit ca= (HandPaymentApplyDeposit) dataList.get(i);
						ca.setSpread(false);
					}
				}
				else
				{
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));	
					view.ll_approve.setVisibility(View.VISIBLE);
					
					for(int i=0;i<dataList.size();i++){
						HandPaymentApplyDeposit ca= (HandPaymentApplyDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if(i==position)
							ca.setSpread(true);
					}
				}
				notifyDataSetChanged();
			}
		});
		
		// Re-attached on every bind so the captured item matches the row's current position after
		// recycling.
		bv.btn_approve.setOnClickListener(new Button.OnClickListener() {		
			
			@Override
			public void onClick(View arg0) {
				listButtonListener.doApprove(p);
			}
		});	
		
		bv.btn_reject.setOnClickListener(new Button.OnClickListener() {		
			
			@Override
			public void onClick(View arg0) {
				listButtonListener.doReject(p);
			}
		});		
		
		bv.btn_delete.setOnClickListener(new Button.OnClickListener() {		
			
			@Override
			public void onClick(View arg0) {
				listButtonListener.doDelete(p);
			}
		});		
		
			
		return convertView;
	}	

	/**
	 * Each of the four flag setters delegates unchanged, so rows look the same whatever their
	 * flag.
	 */
	public void setUnread_HandworkDiscountDepositView(HandPaymentApplyDeposit p,BaseView bv){
		setHandworkDiscountDepositInfo(p,bv);			
	}
	
	public void setRead_HandworkDiscountDepositView(HandPaymentApplyDeposit p,BaseView bv){
		setHandworkDiscountDepositInfo(p,bv);			
	}
	
	public void setApproveView(HandPaymentApplyDeposit p,BaseView bv){
		setHandworkDiscountDepositInfo(p,bv);				
	}
	
	public void setRejectView(HandPaymentApplyDeposit p,BaseView bv){
		setHandworkDiscountDepositInfo(p,bv);	
	}
	
	/**
	 * Writes raw values with no labels, and tv_2 and tv_20 are left untouched.
	 */
	public void setHandworkDiscountDepositInfo(HandPaymentApplyDeposit p,BaseView bv) {				
		bv.tv_1.setText(p.getPay_apply_id());
		bv.tv_3.setText(p.getPay_apply_dept_name());
		bv.tv_5.setText(p.getProvider_name());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getCreate_date());
	}
	
	/**
	 * Holds one row's widgets, created once per inflated row and kept in the view's tag so
	 * findViewById runs only on inflation.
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
