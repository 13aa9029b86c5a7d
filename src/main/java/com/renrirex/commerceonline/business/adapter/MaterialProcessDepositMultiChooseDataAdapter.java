/*
 * Renders one list row per material process deposit item, with a checkbox icon for multiple
 * selection, and reuses inflated rows through a holder stored in each row's tag. getView picks a
 * fill method from the item's flag; each of these writes the same five text fields. It then draws
 * the checkbox from the item's check state. Tapping the checkbox flips that state on the item
 * itself, repaints only that icon and notifies the multi-choose listener, so the selection lives
 * in the data list rather than in the views.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.MaterialProcessDeposit;

import java.util.List;

public class MaterialProcessDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public MaterialProcessDepositMultiChooseDataAdapter(Activity context, List<?> data,
			OnMultiChooseListener onMultiChooseListener) {
		super(context, data, onMultiChooseListener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null; 
		// A new row is inflated and its children are looked up once; a recycled row hands back the
		// same holder from its tag, so any row passed in must have been built here.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			
			bv =  new BaseView();
			
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1); 
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2); 
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);

			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		
		final MaterialProcessDeposit p = (MaterialProcessDeposit) dataList.get(position); 
		final BaseView view = bv;
	
		// Flags 20, 21, 53 and 54 all end in setReleaseDepositInfo; any other flag writes no text
		// for this row.
		switch (p.getFlag()) {
		case 20: //未读 -- 项目材料保证金
			setUnread_ReleaseDepositView(p, view);
			break;
		case 21: //已读 -- 项目材料保证金
			setRead_ReleaseDepositView(p, view);
			break;
		case 53: //审批通过 -- 项目材料保证金
			setApproveView(p, view);
			break;
		case 54: // 审批拒绝 --项目材料保证金
			setRejectView(p, view);
			break;
		default:
			break;
		}
		view.tv_2.setVisibility(View.GONE);
		
		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		
		// A new listener is set on every call because a recycled row may now show a different
		// item; the closure binds this call's item and holder.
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
	
	public void setUnread_ReleaseDepositView(final MaterialProcessDeposit p, final BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setRead_ReleaseDepositView(final MaterialProcessDeposit p, final BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setApproveView(final MaterialProcessDeposit p, final BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setRejectView(final MaterialProcessDeposit p, final BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	/**
	 * Copies contract id, creator, customer name, future status and create date into tv_1, tv_3,
	 * tv_5, tv_6 and tv_7 in that order; tv_2 is untouched here because getView hides it.
	 */
	public void setReleaseDepositInfo(final MaterialProcessDeposit p, final BaseView bv) {
		bv.tv_1.setText(p.getContract_id());
		bv.tv_3.setText(p.getCreate_person());
		bv.tv_5.setText(p.getCust_name());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getCreate_date());
	}

	static class BaseView {
		TextView tv_1; 
		TextView tv_2; 
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		
		TextView tv_20;
		ImageView iv_check;
	}
}
