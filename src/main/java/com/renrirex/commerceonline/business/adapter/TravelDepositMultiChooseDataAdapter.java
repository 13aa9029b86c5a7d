/*
 * Binds TravelDeposit records into rows that carry a checkbox image for choosing several records
 * at once. getView reuses rows through a BaseView holder kept in the tag, fills the trip fields
 * via one of four flag helpers and hides the status line. The checkbox is drawn from the record's
 * check state. Tapping it flips that state on the record, redraws the icon at once and calls
 * onMultiChooseListener.onMultiChoose, so the selection is kept in the data list.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.TravelDeposit;

import java.util.List;

/**
 * 多选框--列表适配器
 * 
 */
public class TravelDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public TravelDepositMultiChooseDataAdapter(Activity context, List<?> obj,
			OnMultiChooseListener listener) {
		super(context, obj, listener);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			bv = new BaseView();
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		}else{
			// A recycled row carries the holder stored when it was first inflated.
			bv = (BaseView)convertView.getTag();
		}
		//显示数据
		final TravelDeposit p = (TravelDeposit)dataList.get(position);
		// A flag other than 20, 21, 53 or 54 skips text binding entirely.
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
		// The status line is hidden for every record.
		bv.tv_2.setVisibility(View.GONE);//不显示状态信息
		// Redrawn on every bind from the record, since a recycled row may show another record's
		// state.
		if(p.CheckState()){//选中
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{//未选中
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final  BaseView view = bv;
		// Set again on each bind so the tap toggles the record now at this position.
		view.iv_check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(p.CheckState()){//选中----》未选中
					p.setCheckState(false);				 
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}else{//未选中---》选中
					p.setCheckState(true);				 
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}		
				// Called after every toggle, selecting or deselecting, so the listener sees each
				// change.
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}
	
	/**
	 * All four flag helpers delegate to setReleaseDepositInfo, so every handled flag fills the
	 * same fields.
	 */
	public void setUnread_ReleaseDepositView(TravelDeposit p,BaseView bv){
		setReleaseDepositInfo(p,bv);
	}
	public void setRead_ReleaseDepositView(TravelDeposit p,BaseView bv){
		setReleaseDepositInfo(p,bv);
	}
	public void setApproveView(TravelDeposit p,BaseView bv){
		setReleaseDepositInfo(p,bv);
	}
	public void setRejectView(TravelDeposit p, BaseView bv) {
		setReleaseDepositInfo(p,bv);
		
	}
	
	/**
	 * Copies five record fields into the text views; tv_2 is left alone because getView hides it.
	 */
	public void setReleaseDepositInfo(TravelDeposit p,BaseView bv) {
		bv.tv_1.setText(p.getTrip_id());//申请单号
		bv.tv_3.setText(p.getCreate_person_name());//创建人
		bv.tv_5.setText(p.getCreate_date());//创建日期
        bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getTrip_type_name());
	}

	/**
	 * Holder for the row's checkbox and text views, kept in the row tag.
	 */
	static class BaseView {
		ImageView iv_check;
		TextView tv_1, tv_2, tv_3,tv_20, tv_5,tv_6,tv_7;
	}
}
