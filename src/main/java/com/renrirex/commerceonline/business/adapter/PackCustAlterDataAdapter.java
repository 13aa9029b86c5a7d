/*
 * Binds each customer change request into an expandable list row, caching child views in the row
 * tag so recycled rows skip the lookup. getView fills the text through the flag setters, which all
 * delegate to setSalesPolicyInfo. It then sets header and action-bar visibility from can_operate,
 * the item's spread flag and whether the flag marks it treated. A header tap rewrites spread flags
 * across the whole list so that afterwards at most one item is expanded. The buttons hand the
 * bound item to listButtonListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.PackCustAlter;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/** 
 * coding特定的对象的数据适配器
 */
public class PackCustAlterDataAdapter extends BaseListAdapter{
	
	/**
	 * Reset on each getView call and true only for flags 53 and 54; it makes an expanded row offer
	 * delete instead of approve/reject.
	 */
	private boolean isTreated = false;
	
	public PackCustAlterDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BaseView bv;
		// A recycled row reuses its cached holder, so every visibility below is set explicitly
		// rather than left to layout defaults.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_salespolicy_item,null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) (convertView.findViewById(R.id.check_ll));
			bv.check_iv = (ImageView) (convertView.findViewById(R.id.check_id));
			bv.tv_1 = (TextView) (convertView.findViewById(R.id.tv_1));
			bv.tv_2 = (TextView) (convertView.findViewById(R.id.tv_2));
			bv.tv_3 = (TextView) (convertView.findViewById(R.id.tv_3));
			bv.tv_4 = (TextView) (convertView.findViewById(R.id.tv_4));
			bv.tv_6 = (TextView) (convertView.findViewById(R.id.tv_6));
			bv.tv_7 = (TextView) (convertView.findViewById(R.id.tv_7));
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			
			bv.btn_approve = (Button) (convertView.findViewById(R.id.btn_approve));
			bv.btn_reject = (Button) (convertView.findViewById(R.id.btn_reject));
			bv.btn_delete = (Button) (convertView.findViewById(R.id.btn_delete));
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		final PackCustAlter salesPolicy = (PackCustAlter) dataList.get(position);
		isTreated = false;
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
			isTreated = true;
			break;
		case 54:
			setRejectView(salesPolicy, bv);
			isTreated = true;
			break;
		default:
			break;
		}
		
		// A can_operate of "0" hides the expand header and shows ll_enter; any other value, null
		// included, shows the header. Comparing from the literal side keeps null from throwing.
		if("0".equals(salesPolicy.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		
		// An expanded item shows one action bar, delete if treated and approve/reject otherwise; a
		// collapsed item hides both.
		if(salesPolicy.isSpread()){
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if(isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else {
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		}else{
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		
		final BaseView view = bv;
		// Set on every bind so a recycled row acts on the item now at this position.
		bv.check_ll.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Collapsing clears every item's spread flag; expanding clears them all, then sets
				// only this position. With three items, tapping row 1 while collapsed gives false,
				// true, false.
				if(salesPolicy.isSpread()){
					salesPolicy.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for(int i=0;i<dataList.size();i++){
						PackCustAlter ca = (PackCustAlter) dataList.get(i);
						ca.setSpread(false);
					}
					
				}else{
					salesPolicy.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for(int i=0;i<dataList.size();i++){
						PackCustAlter ca = (PackCustAlter) dataList.get(i);
						ca.setSpread(false);
						if(i==position){
							ca.setSpread(true); 
						}
					}
				}
				// The redraw re-runs getView, which recomputes arrows and bars from the spread
				// flags and replaces the direct view changes above.
				notifyDataSetInvalidated();
				notifyDataSetChanged();
			}
		});
		
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				listButtonListener.doApprove(salesPolicy);			
			}
		});
		
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                listButtonListener.doReject(salesPolicy);				
			}
		});
		
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				listButtonListener.doDelete(salesPolicy);
			}
		});
		return convertView;
	}

	/** 未推送事件*/
	public void setUnread_SalesPolicyView(PackCustAlter p,BaseView bv) {
		setSalesPolicyInfo(p, bv);
	}
	
	/**已推送事件 */
	public void setRead_SalesPolicyView(PackCustAlter p,BaseView bv) {
		setSalesPolicyInfo(p, bv);
	}
	
	/** 批审 */
	public void setApproveView(PackCustAlter p,BaseView bv) {
		setSalesPolicyInfo(p, bv);
	}
	
	 /** 拒审 */
	public void setRejectView(PackCustAlter p,BaseView bv){
		setSalesPolicyInfo(p, bv);
	}
	
	/**
	 * The first line reads id(status); string concatenation shows a null part as the text null.
	 * The customer name appears twice, marked before and after the change.
	 */
	public void setSalesPolicyInfo(PackCustAlter slesPolicy,BaseView bv){
		bv.tv_1.setText(slesPolicy.getmApplicationId()
				+ "(" +slesPolicy.getApply_status()+ ")");
		bv.tv_6.setText(slesPolicy.getUser_id());
		bv.tv_3.setText(slesPolicy.getCust_name()+"(变更前)");
		bv.tv_4.setText(slesPolicy.getAfter_cust_name()+"(变更后)");
		bv.tv_7.setText(slesPolicy.getInput_date());
		
		// Send state py shows the next status name, fy the refuse status, otherwise a non-empty
		// apply status, else an empty string so a recycled row drops old text.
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
		LinearLayout check_ll;
		ImageView check_iv;
		TextView tv_1;//申请编号
		TextView tv_2;
		TextView tv_3;//客户名称
		TextView tv_4;
		TextView tv_6;//申请人
		TextView tv_7;//申请时间
		LinearLayout ll_approve;
		LinearLayout ll_delete;
		LinearLayout ll_enter;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}

}
