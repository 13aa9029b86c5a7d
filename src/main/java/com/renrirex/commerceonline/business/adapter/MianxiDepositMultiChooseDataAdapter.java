/*
 * Renders Mianxi deposit rows with a checkbox for multiple selection, using the same holder reuse
 * and check toggling as the material deposit adapter. Each handled flag fills the row through
 * setReleaseDepositInfo. That method picks the status text from the item's send state and formats
 * the money and the date through DecimalFormatUtil. Checking a row flips the item's check state,
 * repaints its icon and notifies the multi-choose listener.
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
import com.renrirex.commerceonline.business.entity.MianxiDeposit;

import java.util.List;

public class MianxiDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public MianxiDepositMultiChooseDataAdapter(Activity context,
			List<?> data, OnMultiChooseListener onMultiChooseListener) {
		super(context, data, onMultiChooseListener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			
			bv = new BaseView(); 
			
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1); //申请单编号
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2); //审批状态
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3); //申请人
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5); //申请日期
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7); //金额
			
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);

			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		
		final MianxiDeposit p = (MianxiDeposit) dataList.get(position); 
		final BaseView view = bv;
	
		// Flags other than 20, 21, 53 and 54 skip the text fill, leaving the fields as they were.
		switch (p.getFlag()) {
		case 20: //未读 -- 免洗保证金
			setUnread_ReleaseDepositView(p, view);
			break;
		case 21: //已读 -- 免洗保证金
			setRead_ReleaseDepositView(p, view);
			break;
		case 53: //审批通过 -- 免洗保证金
			setApproveView(p, view);
			break;
		case 54: // 审批拒绝 --免洗保证金
			setRejectView(p, view);
			break;
		default:
			break;
		}
		
		// Selection is stored on the item, so a row scrolled away and back redraws its icon from
		// the item's check state.
		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		
		// The listener is reset on each call so that it binds the item this row now shows.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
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

	public void setUnread_ReleaseDepositView(final MianxiDeposit p, final BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setRead_ReleaseDepositView(final MianxiDeposit p, final BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setApproveView(final MianxiDeposit p, final BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setRejectView(final MianxiDeposit p, final BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * Date values longer than 11 characters keep only their first 11 characters, and shorter or
	 * null values are passed through unchanged.
	 */
	public void setReleaseDepositInfo(final MianxiDeposit p, final BaseView bv) {
		//时间截取
		if(p.getApply_date() != null && p.getApply_date().length()>11){
			bv.tv_5.setText(p.getApply_date().substring(0, 11));
		}else{
			bv.tv_5.setText(p.getApply_date());
		}
		bv.tv_1.setText(p.getApply_id()); //申请单编号
		bv.tv_3.setText(p.getApply_person()+"("+p.getApply_dept()+")"); //申请人
		// The status depends on send state: "py" shows the next status name, "fy" the refuse
		// status, and anything else, null included, the apply status. Each is wrapped in
		// parentheses.
		if("py".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getNext_status_name()+")");
		}else if("fy".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getRefuse_status()+")");
		}else{
			 bv.tv_2.setText("("+p.getApply_status()+")"); //审批状态
		}
		// An empty money string blanks tv_7. Otherwise the amount goes through
		// getDecimalFormatNum, and the currency name is appended only when it is not empty.
		if(p.getFree_total_money().equals("")){
			bv.tv_7.setText("");
		}else{
			if(!TextUtils.isEmpty(p.getCurrency_name())){
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getFree_total_money())+p.getCurrency_name());
			}else {
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getFree_total_money()));
			}
		}
		// The apply date may be null, as in the truncation above. A null or empty
		// date leaves tv_6 blank.
		if(TextUtils.isEmpty(p.getApply_date())){
			bv.tv_6.setText("");
		}else{
			bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatValue_Dun_Three(p.getApply_date()));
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
