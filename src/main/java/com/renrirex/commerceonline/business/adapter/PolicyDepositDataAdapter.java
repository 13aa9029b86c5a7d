/*
 * Builds expandable rows for a deposit approval list, showing number, applicant, creation date,
 * pending matter and type name. getView fills the row through setHandworkDiscountDepositInfo,
 * marks flags 53 and 54 as handled, and uses can_operate to choose between the expand toggle and
 * the enter area. Tapping the toggle rewrites the spread flag of every item so at most one stays
 * expanded, then rebinds the whole list. An expanded row offers approve and reject, or delete once
 * handled, and each button passes its item to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.PolicyDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PolicyDepositDataAdapter extends BaseListAdapter {
	public PolicyDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

    private List<LinearLayout> llList = new ArrayList<LinearLayout>();
    private List<ImageView> ivList = new ArrayList<ImageView>();
    /**
     * Shared by all rows; only meaningful between the reset in getView and the button-visibility
     * choice for that same row.
     */
    private boolean isTreated = false; //判断是否已经审批
	
	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
		View view ;
		BaseView bv;
		if (convertView == null) {
			view = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) view.findViewById(R.id.check_ll);      // 展开收起
			bv.check_iv = (ImageView) view.findViewById(R.id.check_id);         // 展开收起
			bv.tv_1 = (TextView) view.findViewById(R.id.tv_1);   //单号
			bv.tv_2 = (TextView) view.findViewById(R.id.tv_2);   //状态
			bv.tv_3 = (TextView) view.findViewById(R.id.tv_3);   //申请人
			bv.tv_5 = (TextView) view.findViewById(R.id.tv_5);   //发送日期
			bv.tv_6 = (TextView) view.findViewById(R.id.tv_6);   //审核事项
			bv.tv_7 = (TextView) view.findViewById(R.id.tv_7);   //预用奖励名称
			bv.tv_20 = (TextView) view.findViewById(R.id.tv_20); //时间
			bv.ll_approve = (LinearLayout) view.findViewById(R.id.ll_approve); //批准、驳回
			bv.ll_enter = (LinearLayout) view.findViewById(R.id.ll_enter); //跳转
			bv.ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete); //删除
			bv.btn_approve = (Button) view.findViewById(R.id.btn_approve); // 批准
			bv.btn_reject = (Button) view.findViewById(R.id.btn_reject);   // 驳回 
			bv.btn_delete = (Button) view.findViewById(R.id.btn_delete);   // 删除
			view.setTag(bv);
		} else {
			view = convertView;
			bv = (BaseView) view.getTag();
		}
		final PolicyDeposit p = (PolicyDeposit) dataList.get(position);
		
		// Reset before the switch so a handled row bound earlier does not mark this one handled
		// too.
		isTreated = false;
		// Flags 53 and 54 fill the text and set isTreated; 21 and 20 only fill the text; any other
		// flag sets no text and leaves isTreated false.
		switch(p.getFlag()){
			case 53:
				setApproveView(p, bv);
				isTreated = true;
				break;
			case 21:
				setRead_HandworkDiscountDepositView(p,bv);
				break;
			case 20:
				setUnread_HandworkDiscountDepositView(p,bv);
				break;
			case 54:
				setRejectView(p, bv);
				isTreated = true;
				break;
		}

		// The status view is hidden on every row.
		bv.tv_2.setVisibility(View.GONE);
		
		// Only the literal "0" hides the toggle and shows the enter area; null or any other value
		// shows the toggle instead.
		if ("0".equals(p.getCan_operate())) {
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		
		
		/*
		 * 控制按钮显示
		 */
		if(p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			// Example: an expanded item with flag 53 shows only delete; with flag 21 it shows
			// approve and reject.
			if (isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		}else{
			// A collapsed row hides both button areas whatever its flag.
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		
		final BaseView view2 = bv;
		
		
		/**
		 * check_ll[大]点击事件
		 */
		bv.check_ll.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Collapsing clears spread on every item; expanding clears all and then sets only
				// the tapped position, so a tap never leaves two items spread.
				if(p.isSpread()){
					p.setSpread(false);
					view2.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));          // 设置收起图标状态
					view2.ll_approve.setVisibility(View.GONE);
					
					for( int i = 0 ; i < dataList.size(); i++ ) {
						PolicyDeposit ca = (PolicyDeposit) dataList.get(i) ;
						ca.setSpread(false);
					}
				}else{
					p.setSpread(true);
					view2.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view2.ll_approve.setVisibility(View.VISIBLE);
					
					// Example: with four items and position 2 tapped, only item 2 ends with spread
					// true.
					for( int i = 0 ; i < dataList.size(); i++ ) {
						PolicyDeposit ca = (PolicyDeposit) dataList.get(i) ;
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+ position);
						if( i == position) {
							ca.setSpread(true);
						}
					}
				}	
				// The rebind redraws each row from its spread flag, replacing the icon and
				// visibility set just above.
				notifyDataSetChanged();
			}
		});
		
		/**
		 * btn_approve[小]批准点击事件
		 */
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// The item is passed as is; approving, rejecting and deleting are all carried out
				// by the listener.
				listButtonListener.doApprove(p);
			}
		});
		
		/**
		 * btn_reject[小]驳回点击事件
		 */
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				listButtonListener.doReject(p);
			}
		});
		
		/**
		 * btn_delete[小]删除点击事件
		 */
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				listButtonListener.doDelete(p);
			}
		});
		return view;
	}

	/**
	 * 未读
	 * @param p
	 * @param bv
	 */
	public void setUnread_HandworkDiscountDepositView(final PolicyDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	/**
	 * 已读
	 * @param p
	 * @param bv
	 */
	public void setRead_HandworkDiscountDepositView( final PolicyDeposit p, BaseView bv ) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	/**
	 * 会签通过
	 * @param p
	 * @param bv
	 */
	public void setApproveView( final PolicyDeposit p, BaseView bv ) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	/**
	 * 驳回
	 * @param p
	 * @param bv
	 */
	public void setRejectView( final PolicyDeposit p, BaseView bv ) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	/**
	 * 封装页面信息
	 * @param p
	 * @param bv
	 */
	public void setHandworkDiscountDepositInfo( final PolicyDeposit p, BaseView bv ) {
		bv.tv_1.setText(p.getApproval_id());                                         // 单号
		bv.tv_3.setText(p.getCreate_person_name());              // 申请人
		bv.tv_5.setText(p.getCreate_date());               // 开单时间
		bv.tv_6.setText(p.getFuture_status());                   // 审批事项
		bv.tv_7.setText(p.getApproval_type_name());              // 预用奖励类型
	}
	
	/**
	 * Holder for one row's looked-up views, stored as that row's tag.
	 */
	static class BaseView {
		
		LinearLayout check_ll ; 	 // 展开收起    	大
		
		LinearLayout ll_approve ; // 批准、驳回
		LinearLayout ll_enter ;   // 跳转
		LinearLayout ll_delete ;  // 删除
		
		ImageView check_iv ; 	 // 展开收起图标  大
		TextView tv_1 ;   //单号
		
		TextView tv_2 ;   //状态
		TextView tv_3 ;   //申请人
		TextView tv_5 ;   //发送日期
		TextView tv_6 ;   //审核事项 
		TextView tv_7 ;   //预用奖励名称
		TextView tv_20 ; //时间
		
		Button btn_approve ; //批准
		Button btn_reject ;  //驳回
		Button btn_delete ;  //删除
	}

}
