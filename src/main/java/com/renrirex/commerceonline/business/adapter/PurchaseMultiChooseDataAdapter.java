/*
 * Backs the multi-select purchase-approval list, where each row shows one Purchase and a checkbox
 * whose state is stored on the entity. getView inflates or reuses a cached row and fills its text
 * through one of four flag-specific setters, all of which call setPurchaseInfo. It then draws the
 * checkbox from CheckState and attaches a handler that flips the state and notifies the
 * multi-choose listener.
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
import com.renrirex.commerceonline.business.entity.Purchase;

import java.util.List;

/**
 * 采购审批多选列表
 * 
 */
public class PurchaseMultiChooseDataAdapter extends
		BaseMultiChooseDataAdapter {

	public PurchaseMultiChooseDataAdapter(Activity context,
			List<?> obj, OnMultiChooseListener onMultiChooseListener
			) {
		super(context, obj, onMultiChooseListener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.ywsp_purchase_item_multichoose, null);
						
			bv = new BaseView();
			bv.tv_applyId = (TextView) convertView.findViewById(R.id.tv_applyId);
			bv.tv_apply_date = (TextView) convertView.findViewById(R.id.tv_apply_date);
			bv.tv_apply_person_name = (TextView) convertView.findViewById(R.id.tv_apply_person_name);
			bv.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			bv.tv_weight = (TextView) convertView.findViewById(R.id.tv_weight);
			bv.tv_department = (TextView) convertView.findViewById(R.id.tv_department);
			bv.tv_apply_status = (TextView) convertView.findViewById(R.id.tv_apply_status);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
			
		} else {
			bv = (BaseView) convertView.getTag();
		}
		
		// Every list element must be a Purchase, or this cast throws.
		final Purchase p = (Purchase) (super.dataList.get(position));
		// Only flags 20, 21, 53 and 54 refresh the text; any other flag leaves the text views
		// untouched.
		switch (p.getFlag()) {
		case 20:				
			setUnread_PurchaseView(p, bv);
			break;
		case 21:	
			setRead_PurchaseView(p, bv);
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
		 // The checkbox image is recomputed on every bind because the reused view may have shown a
		 // different item before.
		 if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(super.context.getResources().getDrawable(R.drawable.checkbox_on));
		 }
		 else{
			 bv.iv_check.setBackgroundDrawable(super.context.getResources().getDrawable(R.drawable.checkbox_off));
		 }
		final BaseView view = bv;
		 // Re-created per bind so the handler toggles the item now at this position. The entity's
		 // state is flipped first and the image is updated to match.
		 bv.iv_check.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View arg0) {
				if(p.CheckState()){
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(PurchaseMultiChooseDataAdapter.super.context.getResources().getDrawable(R.drawable.checkbox_off));
				}
				else{
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(PurchaseMultiChooseDataAdapter.super.context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				// Called after each toggle so the host can react to the new selection.
				onMultiChooseListener.onMultiChoose();
		 	}
		 });
		return convertView;
	}
	


	public void setUnread_PurchaseView(Purchase p, BaseView bv) {
		setPurchaseInfo(p, bv);
	}
	public void setRead_PurchaseView(Purchase p, BaseView bv) {
		setPurchaseInfo(p, bv);
		
	}
	public void setApproveView(Purchase p, BaseView bv) {
		setPurchaseInfo(p, bv);
	}
	public void setRejectView(Purchase p, BaseView bv) {
		setPurchaseInfo(p, bv);
		
	}
	public void setPurchaseInfo(Purchase p, BaseView bv) {
		
		bv.tv_apply_date.setText(p.getmDate());// 申请时间
		bv.tv_apply_person_name.setText(p.getmSalesman());// 申请人
		// Unlike the single-select purchase list, the status is always wrapped in parentheses with
		// no send-state check, so an empty status shows "()".
		bv.tv_apply_status.setText("(" + p.getApply_status() + ")");// 申请状态
		bv.tv_applyId.setText(p.getmApplicationId());// 采购单号
		bv.tv_department.setText("(" + p.getmCompany() + "-" + p.getmDept_name() + ")");// 公司--部门
		// Weight "5" with unit "t" shows "5t"; an empty weight shows nothing and skips the unit.
		if("".equals(p.getmWeight())){
			bv.tv_weight.setText(p.getmWeight());//采购重量
		}else{
			bv.tv_weight.setText(p.getmWeight()+p.getDanwei());//采购重量
		}
		
		// The money value must be non-null. Empty clears the field; otherwise the formatted amount
		// is followed by the currency name when one is present.
		if (p.getmMoney().equals("")) {
			bv.tv_money.setText("");// 预估金额
		}else {
			// 币种0.00
			if(!TextUtils.isEmpty(p.getCurrency_name())){
				bv.tv_money.setText(DecimalFormatUtil.getDecimalFormatNum(p.getmMoney()) + p.getCurrency_name());// 预估金额
			}else{
				bv.tv_money.setText(DecimalFormatUtil.getDecimalFormatNum(p.getmMoney()));// 预估金额
			}
		}
		bv.tv_5.setText(p.getmSupplier());// 供应商
	}

	/**
	 * Holds the row's child views, stored in the tag at inflation.
	 */
	static class BaseView {
		TextView tv_applyId;// 申请编号
		TextView tv_apply_date;// 申请日期
		TextView tv_apply_person_name;// 申请人名字
		TextView tv_money;// 预估金额
		TextView tv_weight;// 预估重量
		TextView tv_department;// 部门
		TextView tv_apply_status;// 申请状态
		TextView tv_5;// 供应商
		ImageView iv_check;//左边勾选框
	}
}
