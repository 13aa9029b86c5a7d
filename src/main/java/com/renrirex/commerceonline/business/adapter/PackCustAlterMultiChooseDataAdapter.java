/*
 * Binds customer change requests into multi-select rows showing the same text as the expandable
 * adapter plus a checkbox image. The checkbox reflects the item's own check state, so selection
 * lives in the data and survives row recycling. A tap flips that state, repaints only its own
 * checkbox and then reports the change through onMultiChooseListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.PackCustAlter;

import java.util.List;

/** 
 * coding特定的对象的数据适配器
 */
public class PackCustAlterMultiChooseDataAdapter extends BaseMultiChooseDataAdapter{
	/**
	 * Passes the listener to the base class; getView calls onMultiChooseListener after each
	 * checkbox tap.
	 */
	public PackCustAlterMultiChooseDataAdapter(Activity context, List<?> obj,OnMultiChooseListener l) {
		super(context, obj, l);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BaseView bv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_salespolicy_item_multichoose,null);
			bv = new BaseView();
			bv.tv_1 = (TextView) (convertView.findViewById(R.id.tv_1));
			bv.tv_2 = (TextView) (convertView.findViewById(R.id.tv_2));
			bv.tv_3 = (TextView) (convertView.findViewById(R.id.tv_3));
			bv.tv_4 = (TextView) (convertView.findViewById(R.id.tv_4));
			bv.tv_6 = (TextView) (convertView.findViewById(R.id.tv_6));
			bv.tv_7 = (TextView) (convertView.findViewById(R.id.tv_7));
			bv.iv_check= (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		final PackCustAlter salesPolicy = (PackCustAlter) dataList.get(position);
		// Flags other than 20, 21, 53 and 54 write no text into the row.
		switch(salesPolicy.getFlag()) {
		case 20:
			setUnread_SalesPolicyView(salesPolicy, bv);
			break;
		case 21:
			setRead_SalesPolicyView(salesPolicy, bv);
			break;
		case 53:
			setApproveView(salesPolicy, bv);
			break;
		case 54:
			setRejectView(salesPolicy, bv);
			break;
		default:
			break;
		}
		// Set on every bind because a recycled row may still show the previous item's checkbox.
		if(salesPolicy.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = bv;
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			  	// The state changes before the listener fires, so the listener sees the new
			  	// selection. No redraw is requested because only this checkbox changes.
			  	if(salesPolicy.CheckState()) {
					salesPolicy.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				} else {
					salesPolicy.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
			  	onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}
	
	/** 未推送事件*/
	public void setUnread_SalesPolicyView(PackCustAlter salesPolicy,BaseView bv) {
		setSalesPolicyInfo(salesPolicy, bv);
	}
	
	/**已推送事件 */
	public void setRead_SalesPolicyView(PackCustAlter salesPolicy,BaseView bv) {
		setSalesPolicyInfo(salesPolicy, bv);
	}
	
	/** 批审 */
	public void setApproveView(PackCustAlter salesPolicy,BaseView bv) {
		setSalesPolicyInfo(salesPolicy, bv);
	}
	
	 /** 拒审 */
	public void setRejectView(PackCustAlter p,BaseView bv){
		setSalesPolicyInfo(p, bv);
	}
	
	/**
	 * The first line reads id(status); string concatenation shows a null part as the text null.
	 */
	public void setSalesPolicyInfo(PackCustAlter slesPolicy,BaseView bv){
		bv.tv_1.setText(slesPolicy.getmApplicationId()
				+ "(" +slesPolicy.getApply_status()+ ")");
		bv.tv_6.setText(slesPolicy.getUser_id());//申请人
		bv.tv_3.setText(slesPolicy.getCust_name()+"(变更前)");
		bv.tv_4.setText(slesPolicy.getAfter_cust_name()+"(变更后)");
		bv.tv_7.setText(slesPolicy.getInput_date());
		// Send state py shows the next status name, fy the refuse status, otherwise a non-empty
		// apply status, else an empty string.
		if("py".equals(slesPolicy.getSendState())){
			bv.tv_2.setText(slesPolicy.getNext_status_name());
		}else if("fy".equals(slesPolicy.getSendState())){
			bv.tv_2.setText(slesPolicy.getRefuse_status());
		}else if (!TextUtils.isEmpty(slesPolicy.getApply_status())) {
			bv.tv_2.setText(slesPolicy.getApply_status());
		} else {
			bv.tv_2.setText("");
		}
	}
	
	static class BaseView{
		ImageView iv_check;
		TextView tv_1;//申请编号
		TextView tv_2;
		TextView tv_3;
		TextView tv_4;
		TextView tv_6;//申请人
		TextView tv_7;//申请时间
	}

}
