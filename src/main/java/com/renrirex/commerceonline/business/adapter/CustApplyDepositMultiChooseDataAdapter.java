/*
 * Binds deposit-application rows with a checkbox for choosing several at once. getView caches a
 * BaseView holder in the row tag and fills the text cells through one shared setter for flags 20,
 * 21, 53 and 54. It draws the checkbox from the item's own check state. A tap flips that state on
 * the item, redraws the box at once and notifies the inherited onMultiChooseListener, so the
 * selection is kept only on the CustApplyDeposit objects in dataList.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.CustApplyDeposit;

import java.util.List;

public class CustApplyDepositMultiChooseDataAdapter extends
		BaseMultiChooseDataAdapter {

	public CustApplyDepositMultiChooseDataAdapter(Activity context,
			List<?> obj, BaseMultiChooseDataAdapter.OnMultiChooseListener l) {
		super(context, obj, l);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose,null);
			bv = new BaseView();
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);//客户名称			
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);//审核状态
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);//分部名称
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);//申请人
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);//创建日期
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);		
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		final CustApplyDeposit p = (CustApplyDeposit) dataList.get(position);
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
		}
		// The status cell is hidden in this list as well.
		bv.tv_2.setVisibility(View.GONE);
		// The checkbox is redrawn on every bind because a recycled row still shows the previous
		// item's image.
		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		
		final BaseView view = bv;
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The state is stored on the item, not the view, so it survives scrolling;
				// onMultiChoose carries no argument, so the current selection is found only on the
				// items.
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
	
	public void setUnread_ReleaseDepositView(CustApplyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRead_ReleaseDepositView(CustApplyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setApproveView(CustApplyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRejectView(CustApplyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * Fills the same cells as the deposit list; tv_2 and tv_20 are looked up but never written.
	 */
	public void setReleaseDepositInfo(CustApplyDeposit p, BaseView bv) {
		bv.tv_1.setText(p.getCust_name());
		bv.tv_3.setText(p.getSeg_name());
		bv.tv_5.setText(p.getCreate_person());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getCreate_date());
	}

	static class BaseView{		
		TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;
		ImageView iv_check;
	}
}
