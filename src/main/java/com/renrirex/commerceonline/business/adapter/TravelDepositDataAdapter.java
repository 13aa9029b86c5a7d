/*
 * Binds TravelDeposit records into list rows that can be expanded to show approve/reject or delete
 * buttons. getView reuses rows through a BaseView holder kept in the tag and fills trip id,
 * creator, creation date, future status and trip type through setHandworkDiscountDepositInfo. It
 * hides the status line tv_2, and sets the header and button visibility from can_operate, the
 * spread flag and whether the flag is 53 or 54. Clicking the header changes spread on the records
 * so that at most one stays open, then calls notifyDataSetChanged to rebind the rows. The button
 * clicks hand the record to listButtonListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.TravelDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 代办事宜列表适配器
 * 
 *
 */
public class TravelDepositDataAdapter extends BaseListAdapter {
	
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Set during each getView call: true only for flags 53 and 54; it is reset at the start of
	 * every call.
	 */
	private boolean isTreated = false;//已办、待办

	public TravelDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		BaseView bv = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
			bv = new BaseView();
			bv.check_ll=(LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv=(ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter=(LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete=(LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve=(Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject=(Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete=(Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		}else{
			// A recycled row carries the holder stored when it was first inflated.
			bv = (BaseView)convertView.getTag();
		}
	final	TravelDeposit p = (TravelDeposit)dataList.get(position);
		// Reset before the switch so the previous row's handled state does not leak into this one.
		this.isTreated = false;
		switch (p.getFlag()) {
		case 20:
			setUnread_HandworkDiscountDepositView(p,bv);
			break;
		case 21:
			setRead_HandworkDiscountDepositView(p,bv);
			break;
		case 53:
			setApproveView(p,bv);
			this.isTreated = true;
			break;
		case 54:
			setRejectView(p,bv);
			this.isTreated = true;
			break;		
		default:
			break;
		}
		// The status line is hidden for every record, whatever its flag.
		bv.tv_2.setVisibility(View.GONE);//不显示状态信息
		// Only a can_operate of exactly "0" hides the expand header and shows the enter area; null
		// or any other value shows the header.
		if("0".equals(p.getCan_operate())){//不可操作
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{//可操作
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}	
		// Open rows show approve/reject when pending and delete when handled; closed rows hide
		// both areas.
		if(p.isSpread()){//打开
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
		// A new listener is set on each bind, so it acts on the record now at this position.
		view.check_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing clears spread on every record, so no row is left open.
				if(p.isSpread()){//打开---未打开
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					//刷新当前所有settting为未点击状态
					for (int i = 0; i < dataList.size(); i++) {
						TravelDeposit item= (TravelDeposit)dataList.get(i);
						item.setSpread(false);				
					}
				}else{//未打开---打开
					// Opening sets spread only on the record at position and clears it on the
					// rest; e.g. with row 2 open, clicking row 0 leaves only item 0 spread.
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					//刷新当前所有settting为未点击状态
					for (int i = 0; i < dataList.size(); i++) {
						TravelDeposit item= (TravelDeposit)dataList.get(i);
						item.setSpread(false);	
						System.out.println("i="+i);
						System.out.println("position="+position);
						if (i==position) {
							item.setSpread(true);//除当前项以外刷新为未点击状态
						}
					}
				}
				// The list rebinds its visible rows, so each arrow and button area follows the new
				// spread flags.
				notifyDataSetChanged();
			}
		});
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the record bound at this bind to the listener.
				listButtonListener.doApprove(p);			
			}
		});
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listButtonListener.doReject(p);			
			}
		});
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listButtonListener.doDelete(p);			
			}
		});
		return convertView;
	}
	
	
	/**
	 * All four flag helpers delegate to setHandworkDiscountDepositInfo, so every handled flag
	 * fills the same fields.
	 */
	public void setUnread_HandworkDiscountDepositView(TravelDeposit p,BaseView bv){
		setHandworkDiscountDepositInfo(p,bv);
	}
	public void setRead_HandworkDiscountDepositView(TravelDeposit p,BaseView bv){
		setHandworkDiscountDepositInfo(p,bv);
	}
	public void setApproveView(TravelDeposit p,BaseView bv){
		setHandworkDiscountDepositInfo(p,bv);
		
	}
	public void setRejectView(TravelDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p,bv);
		
	}
	
	
	
	/**
	 * Copies five record fields straight into the text views with no status logic; tv_2 is not set
	 * because getView hides it.
	 */
	public void setHandworkDiscountDepositInfo(TravelDeposit p,BaseView bv) {
		bv.tv_1.setText(p.getTrip_id());//申请单号
		bv.tv_3.setText(p.getCreate_person_name());//创建人
		bv.tv_5.setText(p.getCreate_date());//创建日期
        bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getTrip_type_name());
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
		TextView tv_1, tv_2, tv_3,tv_20, tv_5,tv_6,tv_7;
	}
}
