/*
 * Binds StockSales records from the inherited dataList into list rows, each of which can be
 * expanded to show approve/reject or delete buttons. getView reuses rows through a BaseView holder
 * kept in the row's tag. It fills the text fields through setStockSalesInfo, reached by one of
 * four flag helpers, then sets visibility from can_operate, the record's spread flag and whether
 * the flag marks the item as handled. Clicking the header changes spread on the data objects
 * themselves, clears it on every other record and asks the list to redraw, so the next getView
 * calls apply the new state. The button clicks hand the record to listButtonListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.StockSales;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 代办事宜列表适配器
 * 
 *
 */
public class StockSalesDataAdapter extends BaseListAdapter {
	
	/**
	 * Set during each getView call: true for flags 53 and 54 (handled), false otherwise; it only
	 * carries meaning within the call that set it.
	 */
	private boolean isTreated = false;

	public StockSalesDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered; the holder below caches the
			// child lookups so reused rows skip findViewById.
			convertView = mInflater.inflate(R.layout.ywsp_stocksales_item, null);
			bv = new BaseView();
			bv.check_ll=(LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv=(ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter=(LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete=(LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve=(Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject=(Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete=(Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		}else{
			// A recycled row carries the holder stored when it was first inflated, so the cast
			// holds for rows created by this method.
			bv = (BaseView)convertView.getTag();
		}
		//显示数据
		final StockSales stockSales = (StockSales)dataList.get(position);
		// Reset before the switch so a handled state from the previous row does not carry over; a
		// flag other than 20, 21, 53 or 54 skips text binding and leaves it false.
		this.isTreated = false;
		switch (stockSales.getFlag()) {
		case 20:
			setUnread_StockSalesView(stockSales,bv);
			break;
		case 21:
			setRead_StockSalesView(stockSales,bv);
			break;
		case 53:
			setApproveView(stockSales,bv);
			this.isTreated = true;
			break;
		case 54:
			setRejectView(stockSales,bv);
			this.isTreated = true;
			break;		
		default:
			break;
		}
		// Only a can_operate of exactly "0" hides the expand header and shows the enter area; any
		// other value, null included, shows the header.
		if("0".equals(stockSales.getCan_operate())){//不可操作
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{//可操作
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}	
		// Expanded rows show approve/reject for pending items and delete for handled ones;
		// collapsed rows hide both button areas.
		if(stockSales.isSpread()){//打开
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if(isTreated){//已办
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{//待办
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
							}
		}else{//未打开
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		final BaseView view =bv;
		// A new listener is set on each bind, so on a recycled row it acts on the record now at
		// this position.
		view.check_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Collapsing clears spread on every record, so no row stays open.
				if(stockSales.isSpread()){//打开---未打开
					stockSales.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					//刷新当前所有settting为未点击状态
					for (int i = 0; i < dataList.size(); i++) {
						StockSales item= (StockSales)dataList.get(i);
						item.setSpread(false);				
					}
				}else{//未打开---打开
					// Opening marks the clicked record and clears all others, keeping at most one
					// record open; e.g. with rows 0 to 3 and row 1 open, clicking row 3 leaves
					// only item 3 spread.
					stockSales.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					//刷新当前所有settting为未点击状态
					for (int i = 0; i < dataList.size(); i++) {
						StockSales item= (StockSales)dataList.get(i);
						item.setSpread(false);	
						if (i==position) {
							item.setSpread(true);//除当前项以外刷新为未点击状态
						}
					}
				}
				// These notifications make the list rebind its rows, so every row's arrow and
				// button areas follow the updated spread flags instead of the direct view changes
				// above.
				notifyDataSetInvalidated();
				notifyDataSetChanged();
			}
		});
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the record bound at this bind; what approval does is left to the
				// listener.
				listButtonListener.doApprove(stockSales);			
			}
		});
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listButtonListener.doReject(stockSales);			
			}
		});
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listButtonListener.doDelete(stockSales);			
			}
		});
		
		return convertView;
	}
	
	
	/**
	 * All four flag helpers delegate to setStockSalesInfo, so every handled flag fills the same
	 * fields.
	 */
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
	 * The status text in tv_2 depends on sendState: "py" shows next_status_name, "fy" shows
	 * refuse_status, and any other value shows apply_status, or blank when that is empty; e.g.
	 * sendState "fy" with refuse_status R shows "(R)". tv_6 is cleared on each bind.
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
	 * Holder for a row's child views, stored in the row tag so recycled rows reuse these lookups.
	 */
	static class BaseView {
		Button btn_approve;//审批按钮
		Button btn_reject;//驳回按钮
		Button btn_delete;//删除按钮
		LinearLayout check_ll;
		LinearLayout ll_approve;
		ImageView check_iv;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		TextView tv_1, tv_2, tv_3, tv_4, tv_6,tv_7;
	}
}
