/*
 * Binds Debt entries into multi-select list rows. getView inflates a row or reuses one, fills its
 * texts through setDebtInfo, and draws a checkbox from the entry's check state. Tapping the
 * checkbox flips that state on the Debt object itself, then calls onMultiChooseListener so the
 * host can react to the new selection. The state lives on the entity rather than on the row view,
 * so a recycled row shows the correct box when it is rebound.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.entity.Debt;

import java.util.List;

public class DebtMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {
	
	public DebtMultiChooseDataAdapter(Activity context, List<?> dataList,
			OnMultiChooseListener onMultiChooseListener) {
		super(context, dataList, onMultiChooseListener);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final BaseView baseView;
		// A fresh row is inflated and its child views are looked up once. The holder is stored as
		// the view's tag so later reuses skip findViewById.
		if (view == null) {
			view = mInflater.inflate(R.layout.ywsp_debt_item_multichoose, null);
			baseView = new BaseView();
			baseView.tv_1 = (TextView) view.findViewById(R.id.tv_1);
			baseView.tv_2 = (TextView) view.findViewById(R.id.tv_2);
			baseView.tv_3 = (TextView) view.findViewById(R.id.tv_3);
			baseView.tv_4 = (TextView) view.findViewById(R.id.tv_4);
			baseView.tv_5 = (TextView) view.findViewById(R.id.tv_5);
			baseView.tv_6 = (TextView) view.findViewById(R.id.tv_6);
			baseView.tv_7 = (TextView) view.findViewById(R.id.tv_7);
			baseView.tv_8 = (TextView) view.findViewById(R.id.tv_8);
			//check box
			baseView.iv_check = (ImageView) view.findViewById(R.id.iv_check);
			
			view.setTag(baseView);
		} else {
			baseView = (BaseView) view.getTag();
		}

		final Debt debt = (Debt) dataList.get(position);
		
			
		// All four handled flags end in setDebtInfo, so the branches differ only in name. A flag
		// outside them runs no setter, and a reused row keeps the texts it last showed.
		switch (debt.getFlag()) {
		case 20:// unread
			setUnread_DebtView(debt, baseView);
			break;
		case 21:// read
			setRead_DebtView(debt, baseView);
			break;
		case 53:// 审批完成
			setApproveView(debt, baseView);
			break;
		case 54:// 驳回
			setRejectView(debt, baseView);
			break;
		}
		
		//check box
		if(debt.CheckState()){
			baseView.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		}else{
			baseView.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}
		
		// The listener is replaced on each bind so it closes over this position's debt and holder.
		// The image is changed directly and the list is not rebound.
		baseView.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(debt.CheckState()){
					debt.setCheckState(false);
					baseView.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_off));
				}else {
					debt.setCheckState(true);
					baseView.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_on));
				}
				// Fired after the state change, so the listener sees the updated selection.
				onMultiChooseListener.onMultiChoose();
			}
		});

		return view;
	}

	public void setUnread_DebtView(Debt debt, BaseView baseView) {
		setDebtInfo(debt, baseView);
	}

	public void setRead_DebtView(Debt debt, BaseView baseView) {
		setDebtInfo(debt, baseView);
	}

	public void setApproveView(Debt debt, BaseView baseView) {
		setDebtInfo(debt, baseView);
	}

	public void setRejectView(Debt debt, BaseView baseView) {
		setDebtInfo(debt, baseView);
	}

	/**
	 * Fills the row: id in tv_1, salesman in tv_2, company in tv_3, date in tv_4, money in tv_5
	 * and weight in tv_6.
	 */
	public void setDebtInfo(Debt debt, BaseView baseView) {
		baseView.tv_1.setText(debt.getmApplicationId());
		baseView.tv_2.setText(debt.getmSalesman());
		// The unit is appended with no space, so weight "12.5" with unit "kg" shows "12.5kg". A
		// null or empty weight clears the field.
		if (!"".equals(debt.getmWeight()) && debt.getmWeight() != null) {
			baseView.tv_6.setText(debt.getmWeight() + debt.getDanwei());
		} else {
			baseView.tv_6.setText("");
		}
		// getmMoney must be non-null because equals is called on it. An empty amount clears tv_5;
		// otherwise DecimalFormatUtil formats the amount, and the currency name is appended only
		// when it is non-empty.
		if(debt.getmMoney().equals("")){
			baseView.tv_5.setText("");
		} else {
			if(!TextUtils.isEmpty(debt.getCurrency_name())){
				baseView.tv_5.setText(DecimalFormatUtil.getDecimalFormatNum(debt.getmMoney())
						+ debt.getCurrency_name());
			} else {
				baseView.tv_5.setText(DecimalFormatUtil.getDecimalFormatNum(debt.getmMoney()));
			}

		}
		
		// The parentheses are added even when the company is empty, which shows "()".
		baseView.tv_3.setText("(" + debt.getmCompany() + ")");
		baseView.tv_4.setText(debt.getmDate());
	}

	/**
	 * Holder cached in each row's tag so rebinding reuses the child views already looked up.
	 */
	static class BaseView {
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_4;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_8;
		ImageView iv_check;
	}
}
