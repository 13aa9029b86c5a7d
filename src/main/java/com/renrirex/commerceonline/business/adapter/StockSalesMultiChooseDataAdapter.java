/*
 * Binds StockSales records into rows that carry a checkbox image for choosing several records at
 * once. getView reuses rows through a BaseView holder kept in the tag and fills the text through
 * setStockSalesInfo via one of four flag helpers. It draws the checkbox from the record's check
 * state. Tapping the checkbox flips that state on the record itself, redraws the icon at once and
 * calls onMultiChooseListener.onMultiChoose. The selection therefore lives in the data list, not
 * in the views, and survives row recycling.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.StockSales;

import java.util.List;

/**
 * 多选框--列表适配器
 * 
 */
public class StockSalesMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public StockSalesMultiChooseDataAdapter(Activity context, List<?> obj,
			OnMultiChooseListener listener) {
		super(context, obj, listener);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_stocksales_item_multichoose, null);
			bv = new BaseView();
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		}else{
			// A recycled row carries the holder stored when it was first inflated.
			bv = (BaseView)convertView.getTag();
		}
		//显示数据
		final StockSales stockSales = (StockSales)dataList.get(position);
		// A flag other than 20, 21, 53 or 54 skips text binding entirely.
		switch (stockSales.getFlag()) {
		case 20:
			setUnread_StockSalesView(stockSales,bv);
			break;
		case 21:
			setRead_StockSalesView(stockSales,bv);
			break;
		case 53:
			setApproveView(stockSales,bv);
			break;
		case 54:
			setRejectView(stockSales,bv);
			break;		
		default:
			break;
		}
		// The icon is redrawn on every bind from the record, because a recycled row may still show
		// another record's state.
		if(stockSales.CheckState()){//选中
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{//未选中
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final  BaseView view = bv;
		// Set again on each bind so the tap toggles the record now at this position, not the one
		// the row first showed.
		view.iv_check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(stockSales.CheckState()){//选中----》未选中
					stockSales.setCheckState(false);				 
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}else{//未选中---》选中
					stockSales.setCheckState(true);				 
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}		
				// Called after every toggle, whether selecting or deselecting, so the listener
				// sees each change in the chosen set.
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}
	
	public void setUnread_StockSalesView(StockSales p,BaseView bv){
		setStockSalesInfo(p,bv);
	}
	public void setRead_StockSalesView(StockSales p,BaseView bv){
		setStockSalesInfo(p,bv);
	}
	public void setApproveView(StockSales p,BaseView bv){
		setStockSalesInfo(p,bv);
	}
	public void setRejectView(StockSales p, BaseView bv) {
		setStockSalesInfo(p,bv);
	}
	
	/**
	 * The status in tv_2 depends on sendState: "py" uses next_status_name, "fy" uses
	 * refuse_status, and any other value uses apply_status, or blank when that is empty; e.g.
	 * sendState "py" with next status S shows "(S)".
	 */
	public void setStockSalesInfo(StockSales stockSales,BaseView bv) {
		bv.tv_1.setText(stockSales.getmApplicationId());//申请单号
		bv.tv_3.setText(stockSales.getCust_name());//单位名称
		bv.tv_4.setText(stockSales.getProduct_code_big_name());//品种
		bv.tv_6.setText("");
		bv.tv_7.setText(stockSales.getPeriod_num());//期限
		if("py".equals(stockSales.getSendState())){
			bv.tv_2.setText("("+stockSales.getNext_status_name()+")");//状态
		}else if("fy".equals(stockSales.getSendState())){
			bv.tv_2.setText("("+stockSales.getRefuse_status()+")");//状态
		}else{
			if(!TextUtils.isEmpty(stockSales.getApply_status())){
				bv.tv_2.setText("("+stockSales.getApply_status()+")");//状态
			}
			else{
				bv.tv_2.setText("");//状态	
			}
		}
	}

	/**
	 * Holder for the row's checkbox and text views, kept in the row tag.
	 */
	static class BaseView {
		ImageView iv_check;
		TextView tv_1, tv_2, tv_3, tv_4, tv_6,tv_7;
	}
}
