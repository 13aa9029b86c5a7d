/*
 * Binds SalesPolicy items into list rows that each carry a checkbox for choosing several items at
 * once. getView reuses recycled rows through a cached BaseView. It fills the text through per-flag
 * setters that each end in setSalesPolicyInfo, then draws the checkbox from the item's CheckState.
 * Tapping the checkbox flips that state on the item, redraws the box at once and reports the
 * change through the listener passed to the constructor. Selection therefore lives on the items in
 * the list, not in the adapter.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.SalesPolicy;

import java.util.List;

public class SalesPolicyMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {
    /**
     * Hands the listener to BaseMultiChooseDataAdapter; the checkbox handler later calls it as
     * onMultiChooseListener. Every list entry must be a SalesPolicy.
     */
    public SalesPolicyMultiChooseDataAdapter(Activity context, List<?> obj, OnMultiChooseListener onMultiChooseListener) {
		super(context, obj,onMultiChooseListener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		BaseView holder;
		View view = convertView;
		// Only a freshly inflated row has its children looked up; the cached BaseView tag serves
		// every later reuse.
		if (view == null) {
			view = mInflater
					.inflate(R.layout.ywsp_salespolicy_item_multichoose, null);
			holder = new BaseView();

			holder.tv_1 = (TextView) view.findViewById(R.id.tv_1);
			holder.tv_2 = (TextView) view.findViewById(R.id.tv_2);
			holder.tv_3 = (TextView) view.findViewById(R.id.tv_3);
			holder.tv_4 = (TextView) view.findViewById(R.id.tv_4);
			holder.tv_6 = (TextView) view.findViewById(R.id.tv_6);
			holder.tv_7 = (TextView) view.findViewById(R.id.tv_7);

			holder.iv_check=(ImageView) view.findViewById(R.id.iv_check);
			view.setTag(holder);
		} else {
			holder = (BaseView) view.getTag();
		}

		// Throws ClassCastException if the entry at this position is not a SalesPolicy.
		final SalesPolicy salesPolicy = (SalesPolicy) dataList.get(position);
         // 20 unread, 21 read, 53 approved, 54 rejected
         switch (salesPolicy.getFlag()) {
			// Every recognised flag fills the same text; any other flag fills none.
			case 20:
				setUnread_SalesPolicyView(salesPolicy, holder);
				break;
			case 21:
				setRead_SalesPolicyView(salesPolicy, holder);
				break;
			case 53:
				setApproveView(salesPolicy, holder);
				break;
			case 54:
				setRejectView(salesPolicy, holder);
				break;
			}
        
		// The box is redrawn from the item on every bind, so a recycled row never shows the
		// previous item's tick.
		if(salesPolicy.CheckState()){
			holder.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			holder.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		
		// A final copy is needed because holder is assigned in two branches and cannot be captured
		// by the listener otherwise.
		final BaseView view2=holder;
		
	// The click flips CheckState and swaps the drawable directly, without a list refresh, because
	// only this row changes.
	holder.iv_check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(salesPolicy.CheckState()){
					salesPolicy.setCheckState(false);
					view2.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}else{
					salesPolicy.setCheckState(true);
					view2.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				
				// Runs after the item's state has changed, so the listener sees the new selection
				// when it reads the list.
				onMultiChooseListener.onMultiChoose();
			}
		});
		
		return view;
	}

	public void setUnread_SalesPolicyView(SalesPolicy salesPolicy,
			BaseView holder) {
		setSalesPolicyInfo(salesPolicy, holder);

	}

	public void setRead_SalesPolicyView(SalesPolicy salesPolicy, BaseView holder) {
		setSalesPolicyInfo(salesPolicy, holder);
	}

	public void setApproveView(SalesPolicy salesPolicy, BaseView holder) {
		setSalesPolicyInfo(salesPolicy, holder);
	}

	public void setRejectView(SalesPolicy salesPolicy, BaseView holder) {
		setSalesPolicyInfo(salesPolicy, holder);
	}

	/**
	 * Fills id, creator, date and type, and always blanks tv_2. Only tv_6 depends on the item's
	 * sendState.
	 */
	public void setSalesPolicyInfo(SalesPolicy salesPolicy, BaseView holder) {
		holder.tv_1.setText(salesPolicy.getmApplicationId());
		holder.tv_3.setText(salesPolicy.getCreate_person());
		holder.tv_4.setText(salesPolicy.getCreate_date());
		holder.tv_2.setText("");
		

		

		
		holder.tv_7.setText(salesPolicy.getApproval_type());//业务类型

		// Calling equals on the constant lets a null sendState fall through to the apply-status
		// branch. For example, a null sendState with an empty apply status leaves tv_6 blank.
		if ("py".equals(salesPolicy.getSendState())) {//可以审批
			holder.tv_6.setText(salesPolicy.getNext_status_name());//审批状态
		} else if ("fy".equals(salesPolicy.getSendState())) {//不可以审批
			holder.tv_6.setText(salesPolicy.getRefuse_status());
		} else {
			if (!TextUtils.isEmpty(salesPolicy.getApply_status())) {//申请状态
				holder.tv_6.setText(salesPolicy.getApply_status());
			} else {
				holder.tv_6.setText("");
			}
		}

		
	}
	
	/**
	 * Per-row cache of child views, stored as the row's tag.
	 */
	static class BaseView {
		ImageView iv_check;
		TextView tv_1, tv_2, tv_3, tv_4, tv_6, tv_7;

	}

}
