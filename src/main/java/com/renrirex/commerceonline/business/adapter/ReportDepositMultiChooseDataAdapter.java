/*
 * Binds each ReportDeposit in the inherited dataList to a row inflated from
 * ywsp_releasedeposit_item_multichoose, with a checkbox image the user can toggle. Every handled
 * flag fills the row through setReleaseDepositInfo, and tv_2 and tv_5 are hidden. The selection
 * lives on the entity's check state, not on the view. After each toggle, onMultiChooseListener is
 * told so the owner can react to the new selection.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.ReportDeposit;

import java.util.List;

public class ReportDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter{
	public ReportDepositMultiChooseDataAdapter(Activity context, List<?> obj,final BaseMultiChooseDataAdapter.OnMultiChooseListener l) {
		super(context, obj,l);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means a fresh row, so the layout is inflated and its lookups are
		// cached in the tag. A recycled row reuses the cached holder, so every widget below must
		// be set again on each call.
		BaseView bv = null;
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
		final ReportDeposit p = (ReportDeposit)dataList.get(position);
		// The flags 20, 21, 53 and 54 all end in the same setReleaseDepositInfo call. Any other
		// flag writes no text, so a recycled row keeps the text of the item it last showed.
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
		bv.tv_5.setVisibility(View.GONE);
		// The checkbox drawable is always set from the entity, so a recycled row cannot carry over
		// the previous item's checkmark.
		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		// This final copy lets the anonymous listener reach the holder bound in this call.
		final BaseView view = bv;
        // A new listener replaces the old one on each bind, so a recycled checkbox acts on the
        // current p.
        bv.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flipping the entity's state rather than reading the image keeps the selection
				// intact when rows scroll away and come back.
				if (p.CheckState()) {
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				} else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				// The owner is notified after every toggle, whether on or off.
				onMultiChooseListener.onMultiChoose();
			}
       });

		return  convertView;
	}
	

	/**
	 * This method and the three below it all delegate to setReleaseDepositInfo unchanged.
	 */
	public void setUnread_ReleaseDepositView(
			ReportDeposit p, BaseView bv) {
		setReleaseDepositInfo(p,bv);
	}

	public void setRead_ReleaseDepositView(
			ReportDeposit p, BaseView bv) {
		setReleaseDepositInfo(p,bv);
	}
	
	public void setApproveView(ReportDeposit p, BaseView bv){
		setReleaseDepositInfo(p,bv);
	}
	
	public void setRejectView(ReportDeposit p, BaseView bv){
		setReleaseDepositInfo(p, bv);
	}
	

	/**
	 * Writes only tv_1, tv_3, tv_6 and tv_7. The hidden tv_2 and tv_5, and tv_20, are left as they
	 * are.
	 */
	public void setReleaseDepositInfo(ReportDeposit p, BaseView bv){
		bv.tv_1.setText(p.getReport_title());
		bv.tv_3.setText(p.getApply_person_name());
		bv.tv_6.setText(p.getReport_num());
		bv.tv_7.setText(p.getApply_date());
	}
	
	/**
	 * Holds the row's views so findViewById runs once per inflated row rather than on every bind.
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
