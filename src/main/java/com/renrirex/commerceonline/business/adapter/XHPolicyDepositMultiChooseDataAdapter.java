/*
 * Binds XHPolicyDeposit items into rows of a multi-select list, reusing row views through a holder
 * kept in each row's tag. Each bind fills the deposit's text fields and sets the checkbox image
 * from the item's check state. Tapping the image flips that state, swaps the image and then calls
 * onMultiChooseListener. The four flag-specific setters all delegate to setReleaseDepositInfo, so
 * every recognised flag renders identically.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.XHPolicyDeposit;

import java.util.List;

public class XHPolicyDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {
	/**
	 * Holder for one row's child views, cached in the row's tag so findViewById runs only at
	 * inflation.
	 */
	static class BaseView {
		TextView tv_1;// 预申请编号
		TextView tv_2;
		TextView tv_3;// 交货期
		TextView tv_5;// 供货单位名称
		TextView tv_6;// 提交人
		TextView tv_7;// 提交时间
		TextView tv_20;
		ImageView iv_check;
	}

	public XHPolicyDepositMultiChooseDataAdapter(Activity context, List<?> data,
			OnMultiChooseListener onMultiChooseListener) {
		super(context, data, onMultiChooseListener);
	}

	/**
	 * 将xml文件转换成view
	 * */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// A null convertView means there is no recycled row; otherwise the holder from the tag is
		// reused.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.ywsp_releasedeposit_item_multichoose, null);
			bv = new BaseView();
			/**
			 * 初始化view
			 */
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

		/**
		 * 给view绑定数据
		 */
		final XHPolicyDeposit deposit = (XHPolicyDeposit) dataList
				.get(position);
		// Flags 20, 21, 53 and 54 all end in setReleaseDepositInfo; any other value leaves the
		// text unbound.
		switch (deposit.getFlag()) {
		case 20:// 未读数据
			setUnread_ReleaseDepositView(deposit, bv);
			break;
		case 21:// 已读审批的数据
			setRead_ReleaseDepositView(deposit, bv);
			break;
		case 53:// 审批通过的数据
			setApproveView(deposit, bv);
			break;
		case 54:// 审批驳回的数据
			setRejectView(deposit, bv);
			break;
		default:
			break;
		}
		// Set on every bind because a recycled row still shows the previous item's checkbox image.
		if (deposit.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}
		// Final copy for the listener; the listener is replaced on each bind so it always acts on
		// the current item.
		final BaseView view = bv;
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (deposit.CheckState()) {
					deposit.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_off));
				} else {
					deposit.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_on));
				}
				// Called after the item's state has flipped, so the listener sees the updated
				// selection.
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}

	/**
	 * 给未读数据的view添加数据
	 */
	public void setUnread_ReleaseDepositView(XHPolicyDeposit deposit,
			BaseView bv) {
		setReleaseDepositInfo(deposit, bv);
	}

	public void setRead_ReleaseDepositView(XHPolicyDeposit deposit, BaseView bv) {
		setReleaseDepositInfo(deposit, bv);
	}

	public void setApproveView(XHPolicyDeposit deposit, BaseView bv) {
		setReleaseDepositInfo(deposit, bv);
	}

	public void setRejectView(XHPolicyDeposit deposit, BaseView bv) {
		setReleaseDepositInfo(deposit, bv);
	}

	/**
	 * tv_2 wraps the future status in parentheses, e.g. "pending" shows "(pending)"; a null status
	 * shows "(null)" through string concatenation.
	 */
	public void setReleaseDepositInfo(XHPolicyDeposit deposit, BaseView bv) {
		bv.tv_1.setText(deposit.getApply_id());
		bv.tv_2.setText("(" + deposit.getFuture_status()
				+ ")");
		
		bv.tv_3.setText(deposit.getDelivery_period());// 交货期
		bv.tv_5.setText(deposit.getProvider_name());// 供货单位名称
		bv.tv_6.setText(deposit.getSubmit_person());// 提交人
		bv.tv_7.setText(deposit.getSubmit_date());// 提交时间
	}
}
