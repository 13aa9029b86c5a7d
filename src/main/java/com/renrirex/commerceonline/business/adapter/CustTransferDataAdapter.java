/*
 * Binds customer-transfer rows into an expandable list that uses the deposit list's open and close
 * rules and its approve, reject or delete panels, but formats its own cells. getView caches a
 * BaseView holder, calls setCustTransferInfo for flags 20, 21, 53 and 54, and picks panel
 * visibility from can_operate, the treated flag and the item's spread state. Spread state is
 * stored on the CustTransfer items, so the toggle rewrites it across dataList and
 * notifyDataSetChanged makes getView redraw each row. setCustTransferInfo trims the approval date,
 * formats the amount with its currency and picks the status text from the item's send state.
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
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.entity.CustTransfer;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustTransferDataAdapter extends BaseListAdapter{

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Reset before each bind and set only for flags 53 and 54; an expanded treated row gets the
	 * delete panel instead of approve and reject.
	 */
	private boolean isTreated=false;
	
	public CustTransferDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv;
		// New rows are inflated and cache their views; recycled rows reuse the holder from the
		// tag, so every visibility below is set on both branches.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_custtransfer_item,null);
			bv = new BaseView();
			bv.check_ll=(LinearLayout)convertView.findViewById(R.id.check_ll);
			bv.check_iv=(ImageView)convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);//编号			
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);//审核状态
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);//金额
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);//审核日期
			
			bv.ll_approve  = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter  = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete  = (LinearLayout) convertView.findViewById(R.id.ll_delete);
				
			bv.btn_approve = (Button)convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button)convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button)convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		// dataList, mInflater, context and listButtonListener are inherited from BaseListAdapter.
		final CustTransfer p = (CustTransfer) dataList.get(position);
		isTreated=false;
		switch (p.getFlag()) {
		case 20:
			setUnread_CustTransferView(p, bv);
			break;
		case 21:
			setRead_CustTransferView(p, bv);
			break;
		case 53:
			setApproveView(p, bv);
			isTreated=true;
			break;
		case 54:
			setRejectView(p, bv);
			isTreated=true;
			break;
		}
		
		// A null can_operate fails the literal comparison and shows the expand toggle.
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		
		// An expanded untreated row shows ll_approve, an expanded treated row shows ll_delete, and
		// a collapsed row shows neither.
		if(p.isSpread()){
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if(isTreated){
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
			bv.ll_approve.setVisibility(View.VISIBLE);
			bv.ll_delete.setVisibility(View.GONE);
			}
		}else{
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		final CustTransferDataAdapter.BaseView view = bv;
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening clears spread on every item and then sets it only at the tapped
				// position, so opening row 2 closes any other open row; closing clears all of
				// them.
				if(p.isSpread()==true){
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for(int i=0;i<dataList.size();i++){
						CustTransfer ca = (CustTransfer) dataList.get(i);
						ca.setSpread(false);
					}
				}else{
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for(int i=0;i<dataList.size();i++){
						CustTransfer ca = (CustTransfer) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if(i==position){
							ca.setSpread(true);
						}
					}
				}
				// The rebind through getView replaces the drawable and visibility set just above
				// with values derived from the new spread states.
				CustTransferDataAdapter.this.notifyDataSetChanged();
			}
		});

		// The action buttons only forward the row's item to the shared listener.
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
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

	public void setUnread_CustTransferView(CustTransfer p, BaseView bv) {
		setCustTransferInfo(p, bv);
	}

	public void setRead_CustTransferView(CustTransfer p, BaseView bv) {
		setCustTransferInfo(p, bv);
	}

	public void setApproveView(CustTransfer p, BaseView bv) {
		setCustTransferInfo(p, bv);
	}

	public void setRejectView(CustTransfer p, BaseView bv) {
		setCustTransferInfo(p,bv);
	}

	public void setCustTransferInfo(CustTransfer p, BaseView bv) {
		// Values longer than 11 characters are cut to their first 11, so a 19-character value
		// keeps characters 0 to 10; shorter or null values are shown as they are.
		if(p.getApprove_date() != null && p.getApprove_date().length() > 11){
			bv.tv_7.setText(p.getApprove_date().substring(0, 11));//审核日期只显示日月年
		} else{
			bv.tv_7.setText(p.getApprove_date());//显示审核日期
		}

		// getAmount must be non-null here; an empty amount blanks the cell, and any other amount
		// is shown as the formatted number followed by the currency name.
		if(p.getAmount().equals("")){
			bv.tv_6.setText("");
		}else if (!TextUtils.isEmpty(p.getCurrency_name())) {
			bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(p.getAmount()) + p.getCurrency_name());
		} else {
			bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(p.getAmount()) + p.getCurrency_name());
		}
		bv.tv_1.setText(p.getTransfer_id());//单号
		bv.tv_3.setText(p.getApprove_person_name());
		// Status text goes in brackets: send state "fy" shows the refuse status, "py" shows the
		// next status name, and any other state shows the apply status or nothing when that is
		// empty. For example, an unmatched send state with apply status A gives "(A)". Unlike the
		// deposit list, tv_2 stays visible here.
		if("fy".equals(p.getSendState())){
			bv.tv_2.setText("(" + p.getRefuse_status() + ")");
		} else if("py".equals(p.getSendState())){
			bv.tv_2.setText("(" + p.getNext_status_name() + ")");
		} else {
			if (TextUtils.isEmpty(p.getApply_status())){
				bv.tv_2.setText("");
			} else {
				bv.tv_2.setText("(" + p.getApply_status() + ")");
			}
		}
	}

	/**
	 * Row holder stored in the tag; it keeps only the cells this adapter writes or toggles.
	 */
	static class BaseView{
		LinearLayout check_ll;
		ImageView check_iv;
		LinearLayout ll_enter;
		LinearLayout ll_approve;
		LinearLayout ll_delete;
		TextView tv_1, tv_2, tv_3, tv_6, tv_7;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}
}
