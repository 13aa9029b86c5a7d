/*
 * Shows each Pricing item as a selectable row with a checkbox, reusing row views through a
 * BaseView holder. Every checkbox toggle is reported to the OnMultiChooseListener given to the
 * constructor. The item's flag picks which view setter fills the texts, and the checked state is
 * kept on the Pricing object itself.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.Pricing;

import java.util.List;

/*
 * 含价货定开的多选adpater
 */
public class HJPricingMultiChooseDataAdapter extends PricingMultiChooseDataAdapter{

	public HJPricingMultiChooseDataAdapter(Activity context, List<?> obj,
			BaseMultiChooseDataAdapter.OnMultiChooseListener l) {
		super(context, obj,l);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		BaseView bv = null;	
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			bv = new BaseView();
			bv.tv_1 = (TextView)convertView.findViewById(R.id.tv_1);//批次号
			bv.tv_2 = (TextView)convertView.findViewById(R.id.tv_2);//欧冶平台询单号
			bv.tv_3 = (TextView)convertView.findViewById(R.id.tv_3);//询单标题
			bv.tv_5 = (TextView)convertView.findViewById(R.id.tv_5);//是否公开竞价
			bv.tv_6 = (TextView)convertView.findViewById(R.id.tv_6);//报价供应商数
			bv.tv_7 = (TextView)convertView.findViewById(R.id.tv_7);//申请人
			bv.tv_20 = (TextView)convertView.findViewById(R.id.tv_20);//部门
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}		
		final Pricing p = (Pricing) dataList.get(position);
		switch (p.getFlag()) {
			case 20://未读代批
				setUnread_ReleaseDepositView(p,bv);	
				break;
			case 21://已读代批
				setRead_ReleaseDepositView(p,bv);
				break;
			case 53://已批准
				setApproveView(p,bv);			
				break;
			case 54://已拒绝
				setRejectView(p,bv);			
				break;
			default:
				break;		
		}
		
		// The checkbox image is set from the item on every bind, because a recycled row would
		// otherwise keep the previous item's image.
		if(p.CheckState())
    		bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
    	else
    		bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));

		
		final BaseView view = bv;	
		

		
		bv.iv_check.setOnClickListener(new View.OnClickListener() {		
			
			@Override
			public void onClick(View arg0) {
				// Flips the item's own state and updates only this row's image, with no full
				// redraw. The listener is called after the change, so it sees the new state; two
				// taps on one row leave it unchanged but call the listener twice.
				if(p.CheckState()){
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}else{
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				
				}
				onMultiChooseListener.onMultiChoose();
			}
		});
		
			
		return convertView;
	}	

	@Override
	public void setReleaseDepositInfo(Pricing p,BaseView bv) {				
		bv.tv_1.setText("批次号："+p.getBatch());
		bv.tv_2.setText("欧冶平台询单号："+p.getUnifiedrfqnum());
		bv.tv_3.setText("询单标题："+p.getTitle());
		bv.tv_5.setText("是否公开竞价："+p.getPublic_bidding_flag());
		bv.tv_6.setText("报价供应商数："+p.getCount_bj());
		bv.tv_7.setText("申请人："+p.getSubmit_person_name());
		bv.tv_20.setText("部门："+p.getSubmit_person_dept_name());
	}

}
