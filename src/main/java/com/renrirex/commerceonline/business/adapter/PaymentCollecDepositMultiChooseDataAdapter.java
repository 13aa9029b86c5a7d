/*
 * Builds the rows of a multi-select list of deposit items, each showing month, applicant,
 * current-period status and department next to a checkbox image. getView inflates or reuses a row,
 * fills its text through setReleaseDepositInfo, then draws the checkbox from the item's own check
 * state. Tapping the checkbox flips that state on the item and then calls
 * onMultiChooseListener.onMultiChoose so the owner can react to the new selection.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.PaymentCollecDeposit;

import java.util.List;

public class PaymentCollecDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public PaymentCollecDepositMultiChooseDataAdapter(Activity context,
			List<?> obj , OnMultiChooseListener l) {
		super(context, obj , l);
	}

	@Override
	public View getView(int position, View convertView , ViewGroup parent) {
		View view ;
		BaseView bv;
		// A row is inflated only when no recycled view is passed in; the looked-up views are kept
		// in the tag so a reused row skips every findViewById call.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			bv = new BaseView();
			bv.tv_1 = (TextView) view.findViewById(R.id.tv_1);   //月份
			bv.tv_2 = (TextView) view.findViewById(R.id.tv_2);   //状态
			bv.tv_3 = (TextView) view.findViewById(R.id.tv_3);   //申请人
			bv.tv_5 = (TextView) view.findViewById(R.id.tv_5);   //发送日期
			bv.tv_6 = (TextView) view.findViewById(R.id.tv_6);   //本期状态
			bv.tv_7 = (TextView) view.findViewById(R.id.tv_7);   //部门
			bv.tv_20 = (TextView) view.findViewById(R.id.tv_20); //时间
			bv.iv_check = (ImageView) view.findViewById(R.id.iv_check); //勾选框
			view.setTag(bv);
		} else {
			view = convertView;
			bv = (BaseView) view.getTag();
		}
		final PaymentCollecDeposit p = (PaymentCollecDeposit) dataList.get(position);
		
		// Each of the four known flags ends in setReleaseDepositInfo; a flag outside 53, 21, 20
		// and 54 sets no text, so a recycled row keeps the text of the item it showed before.
		switch(p.getFlag()){
			case 53:
				setApproveView(p, bv);
				break;
			case 21:
				setRead_ReleaseDepositView(p,bv);
				break;
			case 20:
				setUnread_ReleaseDepositView(p,bv);
				break;
			case 54:
				setRejectView(p, bv);
				break;
		}

		// Status and send-date views are hidden on every row, whatever the flag.
		bv.tv_2.setVisibility(View.GONE);
		bv.tv_5.setVisibility(View.GONE);
		// The checkbox is redrawn from the item on each bind because a recycled row may still show
		// the state of another item.
		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view2 = bv;
		// The listener is set again on every bind so it captures the item now at this position; p
		// and view2 are final so the anonymous class can use them.
		bv.iv_check.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(p.CheckState()){//已经选中则取消
					p.setCheckState(false);
					view2.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
					
				}else{
					p.setCheckState(true);
					view2.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				onMultiChooseListener.onMultiChoose();
			}
		});
		return view;
	}

	/**
	 * 未读
	 * @param p
	 * @param bv
	 */
	public void setUnread_ReleaseDepositView(final PaymentCollecDeposit p, BaseView bv) {
		setReleaseDepositInfo( p, bv);
	}
	
	/**
	 * 已读
	 * @param p
	 * @param bv
	 */
	public void setRead_ReleaseDepositView( final PaymentCollecDeposit p, BaseView bv ) {
		setReleaseDepositInfo( p, bv);
	}
	
	/**
	 * 会签通过
	 * @param p
	 * @param bv
	 */
	public void setApproveView( final PaymentCollecDeposit p, BaseView bv ) {
		setReleaseDepositInfo( p, bv);
	}
	
	/**
	 * 驳回
	 * @param p
	 * @param bv
	 */
	public void setRejectView( final PaymentCollecDeposit p, BaseView bv ) {
		setReleaseDepositInfo( p, bv);
	}
	
	/**
	 * 封装页面信息
	 * @param p
	 * @param bv
	 */
	public void setReleaseDepositInfo( final PaymentCollecDeposit p, BaseView bv ) {
		bv.tv_1.setText(p.getMonthly());                                         // 月份
		bv.tv_3.setText(p.getCreate_person_name());              // 申请人
		bv.tv_6.setText(p.getFuture_status());                   // 本期状态
		bv.tv_7.setText(p.getDept_name());                       // 部门
	}
	
	
 
	/**
	 * Holder for one row's looked-up views, stored as that row's tag.
	 */
	static class BaseView {
		
		TextView tv_1 ;   //月份
		
		TextView tv_2 ;   //状态
		TextView tv_3 ;   //申请人
		TextView tv_5 ;   //发送日期
		TextView tv_6 ;   //本期状态
		TextView tv_7 ;   //部门
		TextView tv_20 ;  //时间
		ImageView iv_check ;
	}

	
}
