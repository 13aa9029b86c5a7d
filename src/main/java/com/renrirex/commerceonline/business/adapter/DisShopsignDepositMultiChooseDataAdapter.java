/*
 * Binds DisShopsignDeposit entries into multi-select rows with the same text fields as the
 * expandable approval list, but with a checkbox in place of the action panels. getView fills the
 * texts through setReleaseDepositInfo and draws the checkbox from the entry's check state. Tapping
 * the checkbox flips that state on the entity and then calls onMultiChooseListener, so the host
 * can read the current selection from the data list.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.DisShopsignDeposit;

import java.util.List;

public class DisShopsignDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {
	public DisShopsignDepositMultiChooseDataAdapter(Activity context, List<?> dataList,
													OnMultiChooseListener onMultiChooseListener) {
		super(context, dataList, onMultiChooseListener);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final BaseView baseView;
		// A new row is inflated and its views are cached in a holder on the tag. Reused rows read
		// the holder back instead of searching the layout again.
		if (view == null) {
			view = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			baseView = new BaseView();
			baseView.tv_1 = (TextView) view.findViewById(R.id.tv_1);
			baseView.tv_2 = (TextView) view.findViewById(R.id.tv_2);
			baseView.tv_3 = (TextView) view.findViewById(R.id.tv_3);
			baseView.tv_5 = (TextView) view.findViewById(R.id.tv_5);
			baseView.tv_6 = (TextView) view.findViewById(R.id.tv_6);
			baseView.tv_7 = (TextView) view.findViewById(R.id.tv_7);
			baseView.tv_20 = (TextView) view.findViewById(R.id.tv_20);
			//check box
			baseView.iv_check = (ImageView) view.findViewById(R.id.iv_check);

			view.setTag(baseView);
		} else {
			baseView = (BaseView) view.getTag();
		}

		final DisShopsignDeposit deposit = (DisShopsignDeposit) dataList.get(position);


		// The four branches all reach setReleaseDepositInfo. Any other flag fills nothing, so a
		// recycled row would keep its old texts.
		switch (deposit.getFlag()) {
			case 20:// unread
				setUnread_ReleaseDepositView(deposit, baseView);
				break;
			case 21:// read
				setRead_ReleaseDepositView(deposit, baseView);
				break;
			case 53:// 审批完成
				setApproveView(deposit, baseView);
				break;
			case 54:// 驳回
				setRejectView(deposit, baseView);
				break;
		}

		// tv_2 is hidden on every bind.
		baseView.tv_2.setVisibility(View.GONE);

		//check box
		if(deposit.CheckState()){
			baseView.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		}else{
			baseView.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}
		// The check state is stored on the entity so it survives scrolling and recycling. The
		// image is updated in place, and the listener is told after the change.
		baseView.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(deposit.CheckState()){
					deposit.setCheckState(false);
					baseView.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_off));
				}else{
					deposit.setCheckState(true);
					baseView.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_on));
				}
				onMultiChooseListener.onMultiChoose();
			}
		});

		return view;
	}

	public void setUnread_ReleaseDepositView(DisShopsignDeposit deposit,
											 BaseView baseView) {
		setReleaseDepositInfo(deposit, baseView);
	}

	public void setRead_ReleaseDepositView(DisShopsignDeposit deposit,
										   BaseView baseView) {
		setReleaseDepositInfo(deposit, baseView);
	}

	public void setApproveView(DisShopsignDeposit deposit, BaseView baseView) {
		setReleaseDepositInfo(deposit, baseView);
	}

	public void setRejectView(DisShopsignDeposit deposit, BaseView baseView) {
		setReleaseDepositInfo(deposit, baseView);
	}

	/**
	 * Status text comes straight from future_status. Identical to the expandable adapter's info
	 * method, field for field.
	 */
	public void setReleaseDepositInfo(DisShopsignDeposit deposit, BaseView baseView) {
		baseView.tv_1.setText(deposit.getDistribute_id());
		baseView.tv_3.setText(deposit.getDept_name());
		baseView.tv_5.setText(deposit.getCreate_person_name());
		baseView.tv_6.setText(deposit.getFuture_status());
		baseView.tv_7.setText(deposit.getCreate_date());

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
