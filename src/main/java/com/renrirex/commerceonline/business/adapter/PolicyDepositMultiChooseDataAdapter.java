/*
 * Binds policy deposit records to rows of a multi-select list and reuses each row's child views
 * through a holder kept in the row's tag. getView chooses a binder by the item's flag, but all
 * four binders fill the same fields. It then draws the checkbox from the item's check state.
 * Tapping the checkbox flips that state on the item itself, so the state survives scrolling, and
 * then notifies the multi-choose listener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.PolicyDeposit;

import java.util.List;

public class PolicyDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public PolicyDepositMultiChooseDataAdapter(Activity context, List<?> dataList, OnMultiChooseListener onMultiChooseListener) {
		super(context, dataList, onMultiChooseListener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its children looked up once, and the holder is stored in the
		// tag. A recycled row takes that holder back, so both paths produce the same set of views.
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
		final PolicyDeposit p = (PolicyDeposit) dataList.get(position);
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
		// Any other flag skips the text binding, so a recycled row keeps the text of the item it
		// last showed.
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
		// The listener is set again on every bind, so a recycled row's checkbox always acts on the
		// item now at this position and not on the one it held before.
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
				// This is called after the state has changed, so the listener sees the new
				// selection when it counts or reads the chosen items.
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}

	public void setUnread_ReleaseDepositView(PolicyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRead_ReleaseDepositView(PolicyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setApproveView(PolicyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRejectView(PolicyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * All four flag setters end here, so changing a column means editing only this method.
	 */
	public void setReleaseDepositInfo(PolicyDeposit p, BaseView bv) {
		bv.tv_1.setText(p.getApproval_id()); // 审批ID
		bv.tv_3.setText(p.getCreate_person_name()); // 申请人
		bv.tv_5.setText(p.getCreate_date()); // 申请时间
		bv.tv_6.setText(p.getFuture_status()); // 单据状态
		bv.tv_7.setText(p.getApproval_type_name());  //单据类型
	}

	static class BaseView {
		TextView tv_1;  //审批ID
		TextView tv_2;  //状态（隐藏）
		TextView tv_3;  //申请人
		TextView tv_5;  //申请时间
		TextView tv_6;  //状态主题
		TextView tv_7;  //单据类型
		TextView tv_20;
		ImageView iv_check;
	}
}
