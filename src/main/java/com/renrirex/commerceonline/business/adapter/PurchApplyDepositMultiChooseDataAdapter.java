/*
 * Backs a multi-select list of deposit applications, where each row shows one PurchApplyDeposit
 * and a checkbox. The checked state is stored on the entity itself. getView inflates or reuses a
 * row and fills its text through one of four flag-specific setters, all of which delegate to
 * setReleaseDepositInfo. It then draws the checkbox from CheckState and attaches a click handler
 * that flips that state and tells the multi-choose listener. Because the state lives on the data
 * object, a recycled row redraws correctly for whichever item it now shows.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.PurchApplyDeposit;

import java.util.List;

/**
 * 保证金申请多选列表
 *
 */
public class PurchApplyDepositMultiChooseDataAdapter  extends BaseMultiChooseDataAdapter{
	public PurchApplyDepositMultiChooseDataAdapter(Activity context, List<?> obj, OnMultiChooseListener onMultiChooseListener) {
		super(context, obj,onMultiChooseListener);
	}
	
	/**
	 * Views are looked up only on inflation and cached in the row's tag, so a recycled row skips
	 * findViewById.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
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
		}
		else {
			bv =(BaseView) convertView.getTag();
		}
		// The list holds untyped elements, so every item must be a PurchApplyDeposit or this cast
		// throws.
		final PurchApplyDeposit p = (PurchApplyDeposit)(super.dataList.get(position));
		// Flags 20, 21, 53 and 54 all fill the same fields; any other flag leaves the text views
		// untouched.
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
		// The flag column is hidden for every row in this list.
		bv.tv_2.setVisibility(View.GONE);
		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(super.context.getResources().getDrawable(R.drawable.checkbox_on));
		 }
		 else{
			 bv.iv_check.setBackgroundDrawable(super.context.getResources().getDrawable(R.drawable.checkbox_off));
		 }
		final BaseView view = bv;
		// A fresh listener is attached on each bind so it captures the current item rather than
		// whichever item the recycled row showed before.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(p.CheckState()){
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(PurchApplyDepositMultiChooseDataAdapter.super.context.getResources().getDrawable(R.drawable.checkbox_off));
				}
				else{
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(PurchApplyDepositMultiChooseDataAdapter.super.context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				// Runs after the state change, so the listener sees the new selection.
				onMultiChooseListener.onMultiChoose();
			}
		});		
		return convertView;
	}
	
	
	
	public void setUnread_ReleaseDepositView(PurchApplyDeposit p, BaseView bv) {
	
		setReleaseDepositInfo(p, bv);
	}
	public void setRead_ReleaseDepositView(PurchApplyDeposit p, BaseView bv) {

		setReleaseDepositInfo(p, bv);
	}
	public void setApproveView(PurchApplyDeposit p, BaseView bv) {

		setReleaseDepositInfo(p, bv);
	}
	public void setRejectView(PurchApplyDeposit p, BaseView bv) {

		setReleaseDepositInfo(p, bv);
	}
	/**
	 * Writes id, final user, applicant, status and create date straight from the entity.
	 */
	public void setReleaseDepositInfo(PurchApplyDeposit p, BaseView bv) {
		
		bv.tv_1.setText(p.getApply_id());// 编号
		bv.tv_3.setText(p.getFinal_user());
		bv.tv_5.setText(p.getCreate_person());// 申请人
		bv.tv_6.setText(p.getFuture_status());//申请状态
		bv.tv_7.setText(p.getCreate_date());
	}
	
	static class BaseView {
		TextView tv_1;
		TextView tv_2;// 标志，此列表中隐藏
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_20;
		ImageView iv_check;
	}
	


}
