/*
 * Binds each ReportMainDeposit in the inherited dataList to a checkbox row inflated from
 * ywsp_releasedeposit_item_multichoose. Every handled flag fills the row through
 * setReleaseDepositInfo, and only tv_2 is hidden. The selection is stored on the entity's check
 * state. Each toggle updates the image and then calls onMultiChooseListener so the owner can
 * respond to the changed selection.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.ReportMainDeposit;

import java.util.List;

public class ReportMainDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter{
	public ReportMainDepositMultiChooseDataAdapter(Activity context, List<?> obj,final BaseMultiChooseDataAdapter.OnMultiChooseListener l) {
		super(context, obj,l);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// A null convertView means a fresh row: it is inflated and its lookups are cached in the
		// tag. A recycled row reuses the holder, so each widget is set again below.
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			bv=new BaseView();
			bv.tv_1=(TextView)convertView.findViewById(R.id.tv_1);
			bv.tv_2=(TextView)convertView.findViewById(R.id.tv_2);
			bv.tv_3=(TextView)convertView.findViewById(R.id.tv_3);
			bv.tv_5=(TextView)convertView.findViewById(R.id.tv_5);
			bv.tv_6=(TextView)convertView.findViewById(R.id.tv_6);
			bv.tv_7=(TextView)convertView.findViewById(R.id.tv_7);
			bv.tv_20=(TextView)convertView.findViewById(R.id.tv_20);
			bv.iv_check=(ImageView)convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		}else{
			bv=(BaseView)convertView.getTag();
		}
		final ReportMainDeposit p = (ReportMainDeposit)dataList.get(position);
		// The flags 20, 21, 53 and 54 all lead to the same text fill. An unhandled flag writes
		// nothing, leaving a recycled row's previous text in place.
		switch (p.getFlag()) {
		case 20:
			setUnread_ReleaseDepositView(p,bv);
			break;
		case 21:
			setRead_ReleaseDepositView(p,bv);
			break;
		case 53:
			setApproveView(p,bv);
			break;
		case 54:
			setRejectView(p,bv);
			break;
		default:
			break;
		}
		bv.tv_2.setVisibility(View.GONE);
		// The image is always taken from the entity, so a recycled row never shows another item's
		// checkmark.
		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		// This final copy lets the anonymous listener reach this call's holder.
		final BaseView view = bv;
        bv.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle reads and flips the entity's state, not the drawable, so the
				// selection survives scrolling.
				if (p.CheckState()) {
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				} else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				// The owner is notified after every toggle, in both directions.
				onMultiChooseListener.onMultiChoose();
			}
       });

		return  convertView;
	}
	

	/**
	 * This method and the three below it delegate to setReleaseDepositInfo unchanged.
	 */
	public void setUnread_ReleaseDepositView(
			ReportMainDeposit p, BaseView bv) {
		setReleaseDepositInfo(p,bv);
	}

	public void setRead_ReleaseDepositView(
			ReportMainDeposit p, BaseView bv) {
		setReleaseDepositInfo(p,bv);
	}
	
	public void setApproveView(ReportMainDeposit p, BaseView bv){
		setReleaseDepositInfo(p,bv);
	}
	
	public void setRejectView(ReportMainDeposit p, BaseView bv){
		setReleaseDepositInfo(p, bv);
	}
	

	/**
	 * tv_5 is built by concatenation, so applicant "A" with segment "B" shows "A(B)", and a null
	 * part becomes "null". tv_2 and tv_20 are not written.
	 */
	public void setReleaseDepositInfo(ReportMainDeposit p, BaseView bv){
		bv.tv_1.setText(p.getReport_num());
		bv.tv_3.setText(p.getApply_dept_name());
		bv.tv_5.setText(p.getApply_person_name()+"("+p.getSeg_name()+")");
		bv.tv_6.setText(p.getReport_status_new());
		bv.tv_7.setText(p.getApply_date());
	}
	
	/**
	 * Caches the row's views so lookups happen once per inflated row.
	 */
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
