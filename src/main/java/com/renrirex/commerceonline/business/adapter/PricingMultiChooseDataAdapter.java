/*
 * Binds pricing records to rows of a multi-select list and reuses child views through a holder
 * kept in each row's tag. getView chooses a binder by flag, but all four binders fill batch,
 * supplier, submitter, status and submit date. It then draws the checkbox from the item's check
 * state. A tap on the checkbox flips that state on the item, updates the icon and tells the
 * multi-choose listener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.Pricing;

import java.util.List;

public class PricingMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public PricingMultiChooseDataAdapter(Activity context, List<?> dataList, OnMultiChooseListener onMultiChooseListener) {
		super(context, dataList, onMultiChooseListener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a newly inflated row looks up its children. A recycled row gets the same holder
		// back from its tag.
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
		} else {
			bv = (BaseView) convertView.getTag();
		}
		final Pricing p = (Pricing) dataList.get(position);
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
		// Flags other than 20, 21, 53 and 54 bind no text, so a recycled row keeps whatever it
		// showed before.
		default:
			break;
		}
		bv.tv_2.setVisibility(View.GONE);
		
		if (p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = bv;  //如果你要访问View里面各个控件，就给该view定一个final
		// The click listener is replaced on each bind, so it captures the item currently at this
		// position and never one a recycled row held earlier.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (p.CheckState()){
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				} else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				// The listener is called after the flip so that any count it makes includes this
				// change.
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}

	public void setUnread_ReleaseDepositView(Pricing p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRead_ReleaseDepositView(Pricing p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setApproveView(Pricing p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRejectView(Pricing p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * All flag setters share this method, so the columns stay the same whatever the flag.
	 */
	public void setReleaseDepositInfo(Pricing p, BaseView bv) {
		bv.tv_1.setText(p.getBatch()); // 批号
		bv.tv_3.setText(p.getSuppliername()); // 供应商名称
		bv.tv_5.setText(p.getSubmit_person_name()); // 提交人
		bv.tv_6.setText(p.getFuture_status()); // 单据状态
		bv.tv_7.setText(p.getSubmit_date());  //提交时间
	}

	static class BaseView {
		TextView tv_1;  //批号
		TextView tv_2;  //状态（隐藏）
		TextView tv_3;  //供应商名称
		TextView tv_5;  //提交人
		TextView tv_6;  //状态主题
		TextView tv_7;  //提交时间
		TextView tv_20;
		ImageView iv_check;
	}
}
