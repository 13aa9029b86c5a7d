/*
 * Builds rows for a multi-select payment list, each showing number, status, applicant, company and
 * department, supplier, amount and bill time beside a checkbox image. getView inflates or reuses a
 * row, fills it through setPaymentInfo, then draws the checkbox from the item's check state. A tap
 * on the checkbox flips that state on the item and calls onMultiChooseListener.onMultiChoose.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.entity.Payment;

import java.util.List;

public class PaymentMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public PaymentMultiChooseDataAdapter(Activity context,
			List<?> obj , OnMultiChooseListener l) {
		super(context, obj , l);
	}

	@Override
	public View getView(int position, View convertView , ViewGroup parent) {
		View view ;
		BaseView bv;
		// A row is inflated only when no recycled view is given; its looked-up views go into the
		// tag for reuse.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.ywsp_payment_item_multichoose, null);
			bv = new BaseView();
			bv.tv_1 = (TextView) view.findViewById(R.id.tv_1);   //单号
			bv.tv_2 = (TextView) view.findViewById(R.id.tv_2);   //状态
			bv.tv_3 = (TextView) view.findViewById(R.id.tv_3);   //申请人
			bv.tv_4 = (TextView) view.findViewById(R.id.tv_4);   //部门
			bv.tv_5 = (TextView) view.findViewById(R.id.tv_5);   //供应商名称
			bv.tv_7 = (TextView) view.findViewById(R.id.tv_7);   //金额
			bv.tv_8 = (TextView) view.findViewById(R.id.tv_8);  //开单时间
			bv.iv_check = (ImageView) view.findViewById(R.id.iv_check); //勾选框
			view.setTag(bv);
		} else {
			view = convertView;
			bv = (BaseView) view.getTag();
		}
		final Payment p = (Payment) dataList.get(position);
		
		// All four known flags fill the row the same way; any other flag sets no text, so a
		// recycled row keeps the previous item's text.
		switch(p.getFlag()){
			case 53:
				setApproveView(p, bv);
				break;
			case 21:
				setRead_PaymentView(p,bv);
				break;
			case 20:
				setUnread_PaymentView(p,bv);
				break;
			case 54:
				setRejectView(p, bv);
				break;
		}
		
		// Redrawn from the item on each bind because a recycled row may still show another item's
		// checkbox state.
		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view2 = bv;
		// Rebound on each bind so the click acts on the item now at this position, not the one the
		// recycled row showed before.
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
	public void setUnread_PaymentView(final Payment p, BaseView bv) {
		setPaymentInfo( p, bv);
	}
	
	/**
	 * 已读
	 * @param p
	 * @param bv
	 */
	public void setRead_PaymentView( final Payment p, BaseView bv ) {
		setPaymentInfo( p, bv);
	}
	
	/**
	 * 会签通过
	 * @param p
	 * @param bv
	 */
	public void setApproveView( final Payment p, BaseView bv ) {
		setPaymentInfo( p, bv);
	}
	
	/**
	 * 驳回
	 * @param p
	 * @param bv
	 */
	public void setRejectView( final Payment p, BaseView bv ) {
		setPaymentInfo( p, bv);
	}
	
	/**
	 * 封装页面信息
	 * @param p
	 * @param bv
	 */
	public void setPaymentInfo( final Payment p, BaseView bv ) {
		bv.tv_1.setText(p.getmApplicationId());                                        // 单号
		bv.tv_3.setText(p.getmSalesman());              // 申请人
		if(p.getmPayType() == null) {
			p.setmPayType("");
		}
		// An empty amount clears the field; otherwise it is formatted by DecimalFormatUtil and a
		// non-empty currency name is appended directly after the number.
		if (p.getmMoney().equals("")) {
			bv.tv_7.setText("");
		} else {
			if (!TextUtils.isEmpty(p.getCurrency_name()) ) {
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getmMoney()) + p.getCurrency_name());
			} else {
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getmMoney()));
			}
		}
		
		bv.tv_8.setText(p.getmTakeBillTime());                                    // 开单时间
		bv.tv_4.setText("(" + p.getmCompany() + "-" + p.getmDept_name() + ")"); // 部门
		bv.tv_2.setText("(" + p.getApply_status() + ")");    // 状态
		bv.tv_5.setText(p.getmSupplier());                // 供应商名称
	}
	
	
	/**
	 * Holder for one row's looked-up views, stored as that row's tag.
	 */
	static class BaseView {
		
		TextView tv_1 ;   //单号
		TextView tv_2 ;   //状态
		TextView tv_3 ;   //申请人
		TextView tv_4 ;   //部门
		TextView tv_5 ;   //供应商名称
		TextView tv_7 ;   //金额
		TextView tv_8 ;   //开单时间
		ImageView iv_check ;
	}

	
}
