/*
 * Binds each ReleaseDeposit in the inherited dataList to a recycled list row that can expand to
 * show either an approve/reject bar or a delete bar. getView reuses the row's BaseView holder and
 * fills the texts through setReleaseDepositInfo. It then sets visibility from the item's flag, its
 * can_operate value and its spread state. Tapping the header toggles spread so that at most one
 * item stays expanded, and notifyDataSetChanged redraws every row from that state. The approve,
 * reject and delete buttons pass the bound item to the inherited listButtonListener.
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
import com.renrirex.commerceonline.business.entity.ReleaseDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReleaseDepositDataAdapter extends BaseListAdapter {
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Shared by all rows and recomputed in each getView call; it is true only for flags 53 and 54,
	 * so an expanded row with those flags shows the delete bar instead of the approve bar.
	 */
	private boolean isTreated = false;
	public ReleaseDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// Only a new row is inflated and has its child views cached in a BaseView tag; a recycled
		// row reads the cached holder back, so everything below must be set again for each
		// position or the row would keep a previous item's state.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		}else {
			bv = (BaseView) convertView.getTag();
		}
		final ReleaseDeposit p = (ReleaseDeposit) dataList.get(position);
		// Reset before the switch because the field is shared; without it a row with flag 20, 21
		// or any other value would inherit the previous row's result.
		isTreated = false;
		// All four cases fill the same texts; any other flag skips filling, so a recycled row
		// keeps the texts of the item it showed last.
		switch (p.getFlag()) {
		case 20:
			setUnread_ReleaseDepositView(p, bv);
			break;
		case 21:
			setRead_ReleaseDepositView(p, bv);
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
		// A can_operate of exactly "0" hides the expandable header and shows ll_enter; any other
		// value, including null, shows the header instead.
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);			
		}
		// Example: a spread item with flag 53 shows arrow_up and only ll_delete, a spread item
		// with flag 20 shows only ll_approve, and an item that is not spread hides both bars.
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if (isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		}else {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		// The final copy lets the click listener update this row's views at once, before
		// notifyDataSetChanged rebinds them.
		final BaseView view = bv;
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapsing clears spread on every item; expanding clears all items and then sets
				// only the tapped position, so at most one item remains expanded.
				if (p.isSpread()) {
					p.setSpread(false);
                    view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
                    view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						ReleaseDeposit ca = (ReleaseDeposit) dataList.get(i);
						ca.setSpread(false);
					}
				}else {
					p.setSpread(true);
                    view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
                    view.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++) {
						ReleaseDeposit ca = (ReleaseDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if (i==position) {
							ca.setSpread(true);
						}
					}
				}
            	// Rebinds all visible rows so that their arrows and bars follow the spread flags
            	// set above.
            	notifyDataSetChanged();
			}
		});
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// p is the item bound when this listener was attached; each bind replaces the
				// listener, so a recycled row forwards the item it currently shows.
				ReleaseDepositDataAdapter.this.listButtonListener.doApprove(p);
			}
		});
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ReleaseDepositDataAdapter.this.listButtonListener.doReject(p);
			}
		});
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ReleaseDepositDataAdapter.this.listButtonListener.doDelete(p);
			}
		});
		return convertView;
	}
	public void setUnread_ReleaseDepositView(ReleaseDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	public void setRead_ReleaseDepositView(ReleaseDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	public void setApproveView(ReleaseDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	public void setRejectView(ReleaseDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	/**
	 * The four per-flag methods all delegate here, so any change to the row texts belongs in this
	 * method.
	 */
	public void setReleaseDepositInfo(ReleaseDeposit p, BaseView bv){
		// A date longer than 11 characters is cut to its first 11; a null or shorter date is shown
		// unchanged.
		if(p.getApply_date()!=null && p.getApply_date().length()>11){
			bv.tv_5.setText(p.getApply_date().substring(0, 11));
		}else {
			bv.tv_5.setText(p.getApply_date());
		}
		bv.tv_1.setText(p.getApply_id());
		bv.tv_3.setText(p.getSign_user_name()+"("+p.getSign_group_name()+")");
		// sendState "fy" shows refuse_status and "py" shows next_status_name; otherwise
		// apply_status is shown in brackets, or the field is cleared when apply_status is null or
		// empty.
		if("fy".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getRefuse_status()+")");
		}else if("py".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getNext_status_name()+")");			
		}else {
			if(TextUtils.isEmpty(p.getApply_status())){
				bv.tv_2.setText("");
			}else {
				bv.tv_2.setText("("+p.getApply_status()+")");
			}				
		}
		// equals is called on the value itself, so free_amount and contract_total_qty must not be
		// null; an empty value clears the field, and any other value is formatted through
		// DecimalFormatUtil, with the currency name appended when one is set.
		if(p.getFree_amount().equals("")){
			bv.tv_7.setText("");
		}else{
			if (!TextUtils.isEmpty(p.getCurrency_name())) {				
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getFree_amount())+p.getCurrency_name());
			}else {
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getFree_amount()));
			}
		}
		if(p.getContract_total_qty().equals("")){
			bv.tv_6.setText("");
		}else{
			bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatValue_Dun_Three(p.getContract_total_qty()));//重量小数点位数为3位
		}
	}
	/**
	 * Holder kept in each row's tag so that findViewById runs only once per inflated row.
	 */
	static class BaseView {
		LinearLayout check_ll;
		ImageView check_iv;
		TextView tv_1;                
		TextView tv_2;                
		TextView tv_3;                
		TextView tv_5;                
		TextView tv_6;                
		TextView tv_7;                
		LinearLayout ll_enter;
		LinearLayout ll_approve;
		Button btn_approve;
		Button btn_reject;
		LinearLayout ll_delete;
		Button btn_delete;
	}
}
