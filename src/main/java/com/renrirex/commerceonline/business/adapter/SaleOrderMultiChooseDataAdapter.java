/*
 * Turns each SaleOrder entry of the inherited data list into a selectable list row. The row shows
 * the draft id, the user with company and department, the payment style, the formatted amount, the
 * transfer total weight and a bracketed status. getView inflates or reuses the row, fills its
 * texts through four flag methods that all call setSaleOrderInfo, and draws the checkbox from the
 * entry's check state. Tapping the checkbox flips that state on the entry, swaps the image at once
 * and calls the multi-choose listener.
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
import com.renrirex.commerceonline.business.entity.SaleOrder;

import java.util.List;

/**
 * 销售订单多选单据适配器
 */
public class SaleOrderMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public SaleOrderMultiChooseDataAdapter(Activity context, List<?> obj,
			OnMultiChooseListener l) {
		super(context, obj, l);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// A new row is inflated once and its child views are cached in the tag; a recycled row
		// reuses that BaseView.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.ywsp_saleorder_item_multichoose,null);
			bv = new BaseView();
			bv.tv_1 = (TextView)convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView)convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView)convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView)convertView.findViewById(R.id.tv_4);
			bv.tv_6 = (TextView)convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView)convertView.findViewById(R.id.tv_7);
			bv.iv_check = (ImageView)convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		}else{
			bv = (BaseView)convertView.getTag();
		}
		
		final SaleOrder p = (SaleOrder)dataList.get(position);

		// Only flags 20, 21, 53 and 54 write the texts. Any other flag leaves whatever the
		// recycled row showed before.
		switch (p.getFlag()) {
		case 20:// 未读
			setUnread_SaleOrderView(p, bv);
			break;
		case 21:// 已读
			setRead_SaleOrderView(p, bv);
			break;
		case 53:// 已审批
			setApproveView(p, bv);
			break;
		case 54:// 驳回
			setRejectView(p, bv);
			break;
		default:
			break;
		}

		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = bv;
		// The listener is set again on every bind so that it toggles the entry now at this
		// position.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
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
	
	/**
	 * 未读
	 */
	public void setUnread_SaleOrderView(SaleOrder p, BaseView bv){
		setSaleOrderInfo(p, bv);
	}
	
	/**
	 * 已读
	 */
	public void setRead_SaleOrderView(SaleOrder p, BaseView bv){
		setSaleOrderInfo(p, bv);
	}
	
	/**
	 * 已审批
	 */
	public void setApproveView(SaleOrder p, BaseView bv){
		setSaleOrderInfo(p, bv);
	}
	
	/**
	 * 驳回
	 */
	public void setRejectView(SaleOrder p, BaseView bv){
		setSaleOrderInfo(p, bv);
	}

	public void setSaleOrderInfo(SaleOrder p, BaseView bv){
		bv.tv_1.setText(p.getS_draft_id());
		bv.tv_3.setText(p.getUser_name()+"("+p.getmCompany()+"-"+p.getmDept_name()+")");
		bv.tv_4.setText(p.getPay_style());
		// A null or empty amount leaves tv_7 blank. Otherwise the formatted amount is shown,
		// followed directly by the currency name when that name is non-empty.
		if (!"".equals(p.getContract_amount())&&p.getContract_amount()!=null) {
			if (!TextUtils.isEmpty(p.getCurrency_name())) {
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getContract_amount())+p.getCurrency_name());
			} else {
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getContract_amount()));
			}
		} else {
			bv.tv_7.setText("");
		}
		// The weight text is shown as the entry holds it, with no formatting call.
		bv.tv_6.setText(p.getTransfer_tot_weight());
		//py显示下一环节，fy显示驳回状态
		if("py".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getNext_status_name()+")");
		}else if("fy".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getRefuse_status()+")");
		}else{
			// The apply status is always wrapped in brackets here, so an empty status shows "()".
			bv.tv_2.setText("("+p.getApply_status()+")");
		}
	}
	
	static class BaseView{
		TextView tv_1, tv_2, tv_3, tv_4, tv_6, tv_7;
		ImageView iv_check;
	}

}
