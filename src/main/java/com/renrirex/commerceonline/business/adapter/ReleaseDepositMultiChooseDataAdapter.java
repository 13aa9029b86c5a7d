/*
 * Binds each ReleaseDeposit to a row with a checkbox image for multi-selection. getView reuses the
 * cached BaseView holder, fills the texts through setReleaseDepositInfo when the flag is 20, 21,
 * 53 or 54, and draws the checkbox from the item's check state. Tapping the checkbox flips that
 * state on the item itself and redraws only this row's image. It then calls
 * onMultiChooseListener.onMultiChoose, so the listener given to the constructor can read the
 * selection from the items.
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
import com.renrirex.commerceonline.business.entity.ReleaseDeposit;

import java.util.List;

public class ReleaseDepositMultiChooseDataAdapter extends  BaseMultiChooseDataAdapter {
	public ReleaseDepositMultiChooseDataAdapter(Activity context, List<?> obj,OnMultiChooseListener l ) {
		super(context, obj,l);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// Only a new row is inflated and has its holder cached in the tag; recycled rows reuse it,
		// so the checkbox drawable is set again for every position.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			bv = new BaseView();
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		}else {
			bv = (BaseView) convertView.getTag();
		}
		final ReleaseDeposit p = (ReleaseDeposit) dataList.get(position);
		// Any flag other than these four leaves the texts from the item the recycled row showed
		// before.
		switch (p.getFlag()) {
		case 20:
			setUnread_ReleaseDepositView(p, bv);
			break;
		case 21:
			setRead_ReleaseDepositView(p, bv);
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
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = bv;
		// The listener is replaced on each bind, so a recycled row toggles the item it currently
		// shows; only this row's image changes, so no notifyDataSetChanged is needed.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (p.CheckState()) {
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
                // Called after the state has changed, so the listener reads the new value.
                onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}
	public void setUnread_ReleaseDepositView(ReleaseDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	public void setRead_ReleaseDepositView(ReleaseDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	public void setApproveView(ReleaseDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	public void setRejectView(ReleaseDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	/**
	 * The date is cut to its first 11 characters when it is longer. Unlike the expandable adapter,
	 * apply_status is always wrapped in brackets, so an empty status shows as empty brackets.
	 */
	public void setReleaseDepositInfo(ReleaseDeposit p, BaseView bv){
		if(p.getApply_date()!=null && p.getApply_date().length()>11){
			bv.tv_5.setText(p.getApply_date().substring(0, 11));
		}else {
			bv.tv_5.setText(p.getApply_date());
		}
		bv.tv_1.setText(p.getApply_id());
		bv.tv_3.setText(p.getSign_user_name()+"("+p.getSign_group_name()+")");
		if("py".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getNext_status_name()+")");  
		}else if("fy".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getRefuse_status()+")");
		}else{
			bv.tv_2.setText("("+p.getApply_status()+")");
		}
		// equals is called on the values themselves, so free_amount and contract_total_qty must
		// not be null; an empty value clears the field, and any other value is formatted, with the
		// currency name appended when one is set.
		if(p.getFree_amount().equals("")){
			bv.tv_7.setText("");
		}else{
			if (!TextUtils.isEmpty(p.getCurrency_name())) {				
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getFree_amount())+p.getCurrency_name());
			}else {
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getFree_amount()));
			}
		}
		if(p.getContract_total_qty().equals("")){
			bv.tv_6.setText("");
		}else{
			bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatValue_Dun_Three(p.getContract_total_qty()));//重量小数点位数为3位
		}
	}
	static class BaseView {
		TextView tv_1;                
		TextView tv_2;                
		TextView tv_3;                
		TextView tv_5;                
		TextView tv_6;                
		TextView tv_7;                
		ImageView iv_check;
	}
}
