/*
 * Fills each row of a list of VacationDeposit records and lets the user expand one row at a time
 * to reach its action buttons. getView recycles rows through the BaseView holder kept in the row's
 * tag, fills the text through setHandworkDiscountDepositInfo, and sets visibility from the item's
 * can_operate, spread and flag values. Expansion is stored as spread on the items, and a toggle
 * click rewrites it across dataList and then calls notifyDataSetChanged. Approve, reject and
 * delete pass the bound item to listButtonListener. Unlike the car list, the status text is chosen
 * here from the next_status code.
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
import com.renrirex.commerceonline.business.entity.VacationDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class VacationDepositDataAdapter extends BaseListAdapter {

	public VacationDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}
	
	/**
	 * Keeps the child views of one inflated row; getView stores it as the row's tag so that
	 * recycled rows skip findViewById.
	 */
	static class BaseView {
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_20;
		
		LinearLayout check_ll;
		ImageView check_iv;
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}
	
	private List<LinearLayout> llList = new ArrayList<LinearLayout>(); 
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Only meaningful during one getView call: it is true for flags 53 and 54, where an expanded
	 * row shows delete instead of approve/reject.
	 */
	private boolean isTreated=false;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BaseView bv;
		// A non-null convertView must come from this adapter, since its tag is cast back to
		// BaseView.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout)convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView)convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			bv.ll_approve = (LinearLayout)convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout)convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout)convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button)convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button)convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button)convertView.findViewById(R.id.btn_delete);
			
			convertView.setTag(bv);	
		}
		else {
			bv = (BaseView) convertView.getTag();
		}
		
		final VacationDeposit p = (VacationDeposit)dataList.get(position);
		// Reset on every call because the field is shared across rows; a stale true value would
		// put the delete area on a row that is not treated.
		isTreated=false;
		// For flags outside 20, 21, 53 and 54 no text is written, and a recycled row keeps its old
		// text.
		switch (p.getFlag()) {
		// 未读
		case 20:
			setUnread_HandworkDiscountDepositView(p, bv);
			break;
		// 已读
		case 21:
			setRead_HandworkDiscountDepositView(p, bv);
			break;
		// 已通过
		case 53:
			setApproveView(p, bv);
			isTreated=true;
			break;
		// 已驳回
		case 54:
			setRejectView(p, bv);
			isTreated=true;
			break;
		default:
			break;
		}
		
		bv.tv_2.setVisibility(View.GONE);
		
		// A can_operate of "0" shows ll_enter and hides the toggle; any other value, including
		// null, shows the toggle.
		if("0".equals(p.getCan_operate())) {	
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);	
		}
		else {
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		// Example: spread true with flag 54 shows delete, spread true with flag 21 shows
		// approve/reject, and spread false hides both areas.
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if(isTreated){
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else {
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		} else {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		final BaseView view=bv;
		// Whatever this listener sets directly is redrawn by notifyDataSetChanged, so the final
		// look comes from each item's spread value as read by getView.
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					// Collapsing clears spread on every item.
					for (int i = 0; i < dataList.size(); i++) {
						VacationDeposit ca = (VacationDeposit) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// only the clicked item stays expanded
					for (int i = 0; i < dataList.size(); i++) {
						VacationDeposit ca = (VacationDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						// Example: tapping row 3 of 4 clears items 0 to 3 and sets only item 3
						// back to true.
						if (i == position) {
							ca.setSpread(true);

						}	
					}
				}
				notifyDataSetChanged();
			}
		});
		// Rebound on each getView, so the buttons always act on the item now shown in the row.
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				listButtonListener.doApprove(p);
			}
		});
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				listButtonListener.doReject(p);
			}
		});
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				listButtonListener.doDelete(p);
			}
		});
		
		
		return convertView;
	}
	
	// 未读
	public void setUnread_HandworkDiscountDepositView(VacationDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	// 已读
	public void setRead_HandworkDiscountDepositView(VacationDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	// 已通过
	public void setApproveView(VacationDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	// 已驳回
	public void setRejectView(VacationDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	/**
	 * Fills id, person name and creation date, derives the status text from next_status, and puts
	 * the leave type description in tv_7.
	 */
	public void setHandworkDiscountDepositInfo(VacationDeposit p, BaseView bv) {
		bv.tv_1.setText(p.getApply_id());
		bv.tv_3.setText(p.getPers_name());
		bv.tv_5.setText(p.getCreate_date());
		// Cleared first so that a recycled row never keeps an earlier status; getNext_status()
		// must not be null, or equals throws.
		bv.tv_6.setText("");
		// Example: "31" fails the first test and sets the management department text.
		if(p.getNext_status().equals("21")){
			bv.tv_6.setText("待部门审批");
		}else if(p.getNext_status().equals("31")){
			bv.tv_6.setText("待管理部审批");
		}
		// A separate check: "41" shows company approval pending. Any other status leaves tv_6
		// empty.
		if(p.getNext_status().equals("41")){
			bv.tv_6.setText("待公司审批");
		}
		bv.tv_7.setText(p.getLeave_type_desc());
	}

}
