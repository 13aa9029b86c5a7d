/*
 * Binds payment deposit records into expandable list rows showing month, creator, future status
 * and department, caching child views in the row tag. getView fills the text through the flag
 * setters, which all delegate to setHandworkDiscountDepositInfo. It then sets header and
 * action-bar visibility from can_operate, the spread flag and whether flag 53 or 54 marks the item
 * treated. A header tap rewrites spread flags so that afterwards at most one item is expanded, and
 * notifyDataSetChanged re-runs getView to apply them. The buttons hand the bound item to
 * listButtonListener.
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
import com.renrirex.commerceonline.business.entity.PaymentCollecDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/** 
 * coding特定的对象的数据适配器
 */
public class PaymentCollecDepositDataAdapter extends BaseListAdapter{
	
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Reset on each getView call and true only for flags 53 and 54; it makes an expanded row offer
	 * delete instead of approve/reject.
	 */
	private boolean isTreated = false;
	
	public PaymentCollecDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		// Child views are looked up once per inflated row; a recycled row reuses its holder, so
		// every visibility below is set explicitly.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item,null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) (convertView.findViewById(R.id.check_ll));
			bv.check_iv = (ImageView) (convertView.findViewById(R.id.check_id));
			bv.tv_1 = (TextView) (convertView.findViewById(R.id.tv_1));
			bv.tv_2 = (TextView) (convertView.findViewById(R.id.tv_2));
			bv.tv_3 = (TextView) (convertView.findViewById(R.id.tv_3));
		    bv.tv_5 = (TextView) (convertView.findViewById(R.id.tv_5));
			bv.tv_6 = (TextView) (convertView.findViewById(R.id.tv_6));
			bv.tv_7 = (TextView) (convertView.findViewById(R.id.tv_7));
		    bv.tv_20 = (TextView) (convertView.findViewById(R.id.tv_20));
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			
			bv.btn_approve = (Button) (convertView.findViewById(R.id.btn_approve));
			bv.btn_reject = (Button) (convertView.findViewById(R.id.btn_reject));
			bv.btn_delete = (Button) (convertView.findViewById(R.id.btn_delete));
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		
		final PaymentCollecDeposit p = (PaymentCollecDeposit) dataList.get(position);
		isTreated = false;
		// Flags other than 20, 21, 53 and 54 write no text into the row.
		switch(p.getFlag()) {
		case 20:
			setUnread_HandworkDiscountDepositView(p, bv);
			break;
		case 21:
			setRead_HandworkDiscountDepositView(p, bv);
			break;
		case 53:
			setApproveView(p, bv);
			isTreated = true;
			break;
		case 54:
			setRejectView(p, bv);
			isTreated = true;
			break;
		default:
			break;
		}
		// tv_2 and tv_5 are hidden on every bind, whatever the flag.
		bv.tv_2.setVisibility(View.GONE);
		bv.tv_5.setVisibility(View.GONE);
		
		// A can_operate of "0" hides the expand header and shows ll_enter; any other value, null
		// included, shows the header.
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		
		// Expanded rows show the delete bar when treated and approve/reject otherwise; collapsed
		// rows show neither.
		if(p.isSpread()){
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if(isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else {
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		}else{
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		
		final BaseView view = bv;
		// Set on every bind so a recycled row acts on the item now at position.
		bv.check_ll.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Collapsing clears every spread flag; expanding clears them all, then sets only
				// this position. With four items, tapping row 2 while collapsed gives false,
				// false, true, false.
				if(p.isSpread()){
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for(int i=0;i<dataList.size();i++){
						PaymentCollecDeposit ca = (PaymentCollecDeposit) dataList.get(i);
						ca.setSpread(false);
					}
				}else{
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for(int i=0;i<dataList.size();i++){
						PaymentCollecDeposit ca = (PaymentCollecDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if(i==position){
							ca.setSpread(true); 
						}
					}
				}
				// The redraw re-runs getView for the visible rows, which recomputes arrows and
				// bars from the flags and replaces the direct view changes above.
				notifyDataSetChanged();
			}
		});
		
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each button passes the item itself, not its position, to the shared listener.
				listButtonListener.doApprove(p);			
			}
		});
		
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				listButtonListener.doReject(p);				
			}
		});
		
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				listButtonListener.doDelete(p);
			}
		});
		return convertView;
	}

	/** 未推送事件*/
	public void setUnread_HandworkDiscountDepositView(PaymentCollecDeposit p,BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	/**已推送事件 */
	public void setRead_HandworkDiscountDepositView(PaymentCollecDeposit p,BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	/** 批审 */
	public void setApproveView(PaymentCollecDeposit p,BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	 /** 拒审 */
	public void setRejectView(PaymentCollecDeposit p,BaseView bv){
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	/**
	 * Fills only tv_1, tv_3, tv_6 and tv_7; tv_2 and tv_5 are already hidden by getView.
	 */
	public void setHandworkDiscountDepositInfo(PaymentCollecDeposit p,BaseView bv){
		bv.tv_1.setText(p.getMonthly());
		bv.tv_3.setText(p.getCreate_person_name());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getDept_name());
	}
	
	/**
	 * Holds one row's child views in the row tag, so lookups happen only when a row is inflated.
	 */
	static class BaseView{
		LinearLayout check_ll;
		ImageView check_iv;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_20;
		LinearLayout ll_approve;
		LinearLayout ll_delete;
		LinearLayout ll_enter;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}

}
