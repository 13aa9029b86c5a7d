/*
 * Binds SalesReviewDeposit items into list rows that each carry a checkbox for choosing several
 * items at once. getView reuses recycled rows through a cached BaseView. It fills the same five
 * text fields as the expandable deposit list, always hides tv_2, then draws the checkbox from the
 * item's CheckState. A tap flips that state on the item, redraws the box and reports the change
 * through the listener given to the constructor.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.SalesReviewDeposit;

import java.util.List;

public class SalesReviewDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {
    /**
     * Hands the listener to BaseMultiChooseDataAdapter; the checkbox handler later calls it as
     * onMultiChooseListener. Every list entry must be a SalesReviewDeposit.
     */
    public SalesReviewDepositMultiChooseDataAdapter(Activity context, List<?> obj, OnMultiChooseListener onMultiChooseListener) {
		super(context, obj,onMultiChooseListener);
	}
    
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView holder;
		View view = convertView;
		// Only a freshly inflated row has its children looked up; the cached BaseView tag serves
		// every later reuse.
		if (view == null) {
			view = mInflater.inflate(
					R.layout.ywsp_releasedeposit_item_multichoose, null);
			holder = new BaseView();

			holder.tv_1 = (TextView) view.findViewById(R.id.tv_1);
			holder.tv_2 = (TextView) view.findViewById(R.id.tv_2);
			holder.tv_3 = (TextView) view.findViewById(R.id.tv_3);
			holder.tv_5 = (TextView) view.findViewById(R.id.tv_5);
			holder.tv_6 = (TextView) view.findViewById(R.id.tv_6);
			holder.tv_7 = (TextView) view.findViewById(R.id.tv_7);
			holder.tv_20 = (TextView) view.findViewById(R.id.tv_20);

			holder.iv_check = (ImageView) view.findViewById(R.id.iv_check);
			view.setTag(holder);
		} else {
			holder = (BaseView) view.getTag();
		}

		// Throws ClassCastException if the entry at this position is not a SalesReviewDeposit.
		final SalesReviewDeposit deposit = (SalesReviewDeposit) dataList
				.get(position);
		// 20 unread, 21 read, 53 approved, 54 rejected
		switch (deposit.getFlag()) {
		// Every recognised flag fills the same text; any other flag fills none.
		case 20:
			setUnread_ReleaseDepositView(deposit, holder);

			break;
		case 21:
			setRead_ReleaseDepositView(deposit, holder);
			break;
		case 53:
			setApproveView(deposit, holder);
			break;
		case 54:
			setRejectView(deposit, holder);
			break;
		}
		// tv_2 is hidden on every bind, whatever the flag.
		holder.tv_2.setVisibility(View.GONE);
        // The box is redrawn from the item on every bind, so a recycled row never keeps the
        // previous item's tick.
        if(deposit.CheckState()){
			
			holder.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			holder.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		
		
		// A final copy is needed because holder is assigned in two branches and cannot be captured
		// by the listener otherwise.
		final BaseView view2=holder;
		// The click flips CheckState and swaps the drawable directly, without a list refresh,
		// because only this row changes.
		holder.iv_check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(deposit.CheckState()){
					deposit.setCheckState(false);
					view2.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}else{
					deposit.setCheckState(true);
					view2.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				
				// Runs after the item's state has changed, so the listener sees the updated
				// selection.
				onMultiChooseListener.onMultiChoose();
			}
		});
		
		return view;
	}

	/**
	 * All four per-flag setters delegate to setReleaseDepositInfo, so every status shows the same
	 * fields.
	 */
	public void setUnread_ReleaseDepositView(SalesReviewDeposit deposit,
			BaseView holder) {
		setReleaseDepositInfo(deposit, holder);

	}

	public void setRead_ReleaseDepositView(SalesReviewDeposit puttingForward, BaseView holder) {
		setReleaseDepositInfo(puttingForward, holder);

	}

	public void setApproveView(SalesReviewDeposit releaseDeposit,
			BaseView holder) {
		setReleaseDepositInfo(releaseDeposit, holder);

	}

	public void setRejectView(SalesReviewDeposit releaseDeposit, BaseView holder) {
		setReleaseDepositInfo(releaseDeposit, holder);

	}

	/**
	 * Writes review id, acting user, creator, future status and date straight from the deposit;
	 * tv_2 and tv_20 are not written here.
	 */
	public void setReleaseDepositInfo(SalesReviewDeposit releaseDeposit,
			BaseView holder) {
		holder.tv_1.setText(releaseDeposit.getReview_id());
		holder.tv_3.setText(releaseDeposit.getActuser_name());
		holder.tv_5.setText(releaseDeposit.getCreate_person());
		holder.tv_6.setText(releaseDeposit.getFuture_status());
		holder.tv_7.setText(releaseDeposit.getCreate_date());

	}

	/**
	 * Per-row cache of child views, stored as the row's tag.
	 */
	static class BaseView {
		ImageView iv_check;
		TextView tv_1, tv_2, tv_20, tv_3, tv_5, tv_6, tv_7;

	}

}
