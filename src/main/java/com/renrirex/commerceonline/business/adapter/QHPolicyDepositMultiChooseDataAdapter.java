/*
 * Binds QHPolicyDeposit items to rows with a checkbox for choosing several items at once, and
 * reuses inflated rows through a BaseView holder kept in the row's tag. Text fields are filled
 * through four flag-specific setters that all end in setReleaseDepositInfo. The checkbox icon
 * mirrors the item's check state, and a tap flips that state and notifies onMultiChooseListener.
 * Because the check state lives on the item itself, it survives row recycling.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.QHPolicyDeposit;

import java.util.List;

public class QHPolicyDepositMultiChooseDataAdapter extends
		BaseMultiChooseDataAdapter {

	public QHPolicyDepositMultiChooseDataAdapter(Activity context,
			List<?> obj, OnMultiChooseListener l) {
		super(context, obj, l);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// when convert view is null
		BaseView bv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			// set bv
			bv = new BaseView();
		
			bv.tv_1 = (TextView)convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView)convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView)convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView)convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView)convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView)convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView)convertView.findViewById(R.id.tv_20);

			bv.iv_check = (ImageView)convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		// dataList must hold only QHPolicyDeposit objects, or this cast throws ClassCastException.
		final QHPolicyDeposit p = (QHPolicyDeposit)dataList.get(position);
		
		// Only flags 20, 21, 53 and 54 write text; any other flag leaves a reused row's previous
		// text in place.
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
		}

		// The icon is set in both branches because a recycled row may still show the previous
		// item's state.
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		
		final BaseView view = bv;
		bv.iv_check.setOnClickListener(new View.OnClickListener() {  
			
			@Override  
			public void onClick(View arg0) {  
				// The item's state is changed and the icon updated before onMultiChooseListener is
				// called, so the listener sees the new state.
				if (p.CheckState()) {
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				} else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				
				onMultiChooseListener.onMultiChoose();
			}  
		});
		
		return convertView;
	}

	public void setUnread_ReleaseDepositView(QHPolicyDeposit p, BaseView bv){
		setReleaseDepositInfo(p, bv);
	}
	
	public void setRead_ReleaseDepositView(QHPolicyDeposit p, BaseView bv){
		setReleaseDepositInfo(p, bv);
	}
	
	public void setApproveView(QHPolicyDeposit p, BaseView bv){
		setReleaseDepositInfo(p, bv);
	}
	
	public void setRejectView(QHPolicyDeposit p, BaseView bv){
		setReleaseDepositInfo(p, bv);
	}
	
	/**
	 * Common target of the four flag setters; the status appears in parentheses in tv_2, so "S"
	 * shows as "(S)".
	 */
	public void setReleaseDepositInfo(QHPolicyDeposit p, BaseView bv){
		bv.tv_1.setText(p.getApply_id());// 申请单号
		bv.tv_2.setText("(" + p.getFuture_status() + ")");// 申请状态
		bv.tv_3.setText(p.getPeriod_num());
		bv.tv_5.setText(p.getProvider_name());// 客户名称
		bv.tv_6.setText(p.getCreate_person());// 申请人
		bv.tv_7.setText(p.getCreate_date());// 申请日期
	}

	/**
	 * Holder for one row's child views, created once per inflated row and stored as that row's
	 * tag.
	 */
	static class BaseView{
		TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7,tv_20;
		ImageView iv_check;
	}
}
