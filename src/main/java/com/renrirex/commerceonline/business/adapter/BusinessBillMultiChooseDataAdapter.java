/*
 * Binds each BusinessBill to a multi-select row showing its apply id, final user name, submitter,
 * future status and submit date beside a checkbox image. getView caches the row's views in a
 * BaseView holder and draws checkbox_on or checkbox_off from the item's CheckState. It also wires
 * a click that flips that state, swaps the image in place and then calls onMultiChooseListener.
 * Since the checked state is kept on the items, it survives row recycling.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.BusinessBill;

import java.util.List;

public class BusinessBillMultiChooseDataAdapter extends BaseMultiChooseDataAdapter 
{	
	
	public BusinessBillMultiChooseDataAdapter(Activity context, List<?> obj, OnMultiChooseListener listener)
	{
		super(context,obj,listener);
	}
	
	/**
	 * Reuses a recycled row's holder from its tag; a null convertView inflates the multi-choose
	 * layout and caches its child views.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		BaseView bv = null;
		if (convertView == null)
		{			
			convertView = this.mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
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
		}
		else
		{
			bv = (BaseView)convertView.getTag();
		}
		
		final BusinessBill p          = ((List<BusinessBill>)this.dataList).get(position);
		final BaseView    view        = bv;
		
		// Flags 20, 21, 53 and 54 all go to setReleaseDepositInfo; any other flag leaves the text
		// views as they were.
		switch(p.getFlag())
		{
			case 20:  
			setUnread_ReleaseDepositView(p,bv);  
			break;
			case 21:  
			setRead_ReleaseDepositView(p,bv);  
			break;
			case 53:  
			setApproveView(p,bv);  
			break;
			case 54:  
			setRejectView(p,bv);  
			break;
			default:
		}
		
		bv.tv_2.setVisibility(View.GONE);
		// The image is set on every call because a recycled row could still show the previous
		// item's checkbox.
		if (p.CheckState())
		{
			bv.iv_check.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.checkbox_on));
		}
		else
		{
			bv.iv_check.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		
		bv.iv_check.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				// Only this row's image changes, with no list redraw; the listener runs after the
				// state flip, so it sees the new value.
				if (p.CheckState())
				{
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}
				else
				{
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				onMultiChooseListener.onMultiChoose();
			}
		});
		
		return convertView;
	}

	public void setUnread_ReleaseDepositView(BusinessBill p, BaseView bv)
	{
		setReleaseDepositInfo(p,bv);
	}
	
	public void setRead_ReleaseDepositView(BusinessBill p, BaseView bv)
	{
		setReleaseDepositInfo(p,bv);
	}
	
	public void setApproveView(BusinessBill p, BaseView bv)
	{
		setReleaseDepositInfo(p,bv);
	}
	
	public void setRejectView(BusinessBill p, BaseView bv)
	{
		setReleaseDepositInfo(p,bv);
	}

	public void setReleaseDepositInfo(BusinessBill p, BaseView bv)
	{

		bv.tv_1.setText(p.getApply_id());
		bv.tv_3.setText(p.getFinal_user_name());
		bv.tv_5.setText(p.getSubmit_person());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getSubmit_date());	
	}

	//视图基类
	static class BaseView
	{		
		/**
		 * Built once per inflated row and kept in its tag, so recycled rows skip findViewById.
		 */
		TextView  tv_1;
		TextView  tv_2;
		TextView  tv_3;
		TextView  tv_5;
		TextView  tv_6;
		TextView  tv_7;
		TextView  tv_20;
		ImageView iv_check;
	}
}
