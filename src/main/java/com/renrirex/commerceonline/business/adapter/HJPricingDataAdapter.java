/*
 * Fills a collapsible approval row for each Pricing item, reusing row views through a BaseView
 * holder, and passes approve, reject and delete taps for that item to listButtonListener. The
 * item's flag picks a view setter and marks items flagged 53 or 54 as already handled. can_operate
 * and the item's spread state then decide which control panels show. A tap on the toggle area
 * leaves at most one item spread and redraws the whole list, so expansion state lives in the
 * Pricing objects rather than in the views.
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
import com.renrirex.commerceonline.business.entity.Pricing;

import java.util.List;

/*
 * 含价货定开的adpater
 */
public class HJPricingDataAdapter extends PricingDataAdapter{

	public HJPricingDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		BaseView bv = null;	
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_hj_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView)convertView.findViewById(R.id.tv_1);//批次号
			bv.tv_2 = (TextView)convertView.findViewById(R.id.tv_2);//欧冶平台询单号
			bv.tv_3 = (TextView)convertView.findViewById(R.id.tv_3);//询单标题
			bv.tv_5 = (TextView)convertView.findViewById(R.id.tv_5);//是否公开竞价
			bv.tv_6 = (TextView)convertView.findViewById(R.id.tv_6);//报价供应商数
			bv.tv_7 = (TextView)convertView.findViewById(R.id.tv_7);//申请人
			bv.tv_20 = (TextView)convertView.findViewById(R.id.tv_20);//部门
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
		final Pricing p = (Pricing) dataList.get(position);
		// isTreated is a field shared by all rows, so it is cleared before each bind; without
		// this, a handled row would make the next row drawn show the delete panel instead of
		// approve.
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
		// A can_operate of "0" swaps the toggle for ll_enter; any other value, null included,
		// shows the toggle.
		if("0".equals(p.getCan_operate())){// 0：操作完成不可以操作   1：可操作
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}
		else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
			
		
		// Only a spread row shows a panel: delete for handled items (flag 53 or 54) and
		// approve/reject otherwise. Collapsed rows hide both, which also clears panels left on a
		// recycled view.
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
				// The icon and panel set here are only immediate feedback, because
				// notifyDataSetChanged below rebinds every row from the spread flags. Expanding
				// row 2 while row 0 is open clears all flags and sets only index 2, so row 0
				// closes on redraw.
				if(p.isSpread()){
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));		
					view.ll_approve.setVisibility(View.GONE);
					for(int i=0;i<dataList.size();i++){
						Pricing ca= (Pricing) dataList.get(i);
						ca.setSpread(false);
					}
				}
				else
				{
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));	
					view.ll_approve.setVisibility(View.VISIBLE);
					for(int i=0;i<dataList.size();i++){
						Pricing ca= (Pricing) dataList.get(i);
						ca.setSpread(false);
						if(i==position)
							ca.setSpread(true);
					}
				}
					
				notifyDataSetChanged();
			}
		});
		
		// Listeners are set on every bind so a recycled row forwards its current item, not the one
		// it first showed.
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

	@Override
	public void setHandworkDiscountDepositInfo(Pricing p,BaseView bv) {				
		bv.tv_1.setText("批次号："+p.getBatch());
		bv.tv_2.setText("欧冶平台询单号："+p.getUnifiedrfqnum());
		bv.tv_3.setText("询单标题："+p.getTitle());
		bv.tv_5.setText("是否公开竞价："+p.getPublic_bidding_flag());
		bv.tv_6.setText("报价供应商数："+p.getCount_bj());
		bv.tv_7.setText("申请人："+p.getSubmit_person_name());
		bv.tv_20.setText("部门："+p.getSubmit_person_dept_name());
	}

}
