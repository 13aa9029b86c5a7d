/*
 * Binds SaleOrder entries to expandable list rows showing the draft id, the user with company and
 * department, the payment style, the formatted amount and quantity, and a bracketed status.
 * getView fills the texts through the flag methods and records in the shared isTreated field
 * whether the entry's flag is 53 or 54. It then picks which controls show: can_operate decides
 * between the expand toggle and the enter area, and for a spread entry isTreated decides between
 * the approve area and the delete area. Tapping the toggle rewrites the spread flags on all
 * entries and rebinds the list. The approve, reject and delete buttons hand the entry to the
 * inherited button listener.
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
import com.renrirex.commerceonline.business.entity.SaleOrder;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售订单单据适配器
 */
public class SaleOrderDataAdapter extends BaseListAdapter {
    private List<LinearLayout> llList = new ArrayList<LinearLayout>();
    private List<ImageView> ivList = new ArrayList<ImageView>();
    /**
     * Held by the adapter, not by each row. Each bind clears it, and binding a row with flag 53
     * or 54 sets it. An expanded row uses it to choose between the delete area and
     * the approve area.
     */
    private boolean isTreated = false;// 标识是否已处理 

	public SaleOrderDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// A new row is inflated once and its child views are cached in the tag. A recycled row
		// reuses the cached BaseView, so every view below must be reset on each bind.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.ywsp_saleorder_item, null);
			bv = new BaseView();
			
			bv.check_ll = (LinearLayout)convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView)convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView)convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView)convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView)convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView)convertView.findViewById(R.id.tv_4);
			bv.tv_6 = (TextView)convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView)convertView.findViewById(R.id.tv_7);

			bv.ll_approve = (LinearLayout)convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout)convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout)convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button)convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button)convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button)convertView.findViewById(R.id.btn_delete);
			
			convertView.setTag(bv);
		}else{
			bv = (BaseView)convertView.getTag();
		}
		
		final SaleOrder p = (SaleOrder)dataList.get(position);
		
		// The field is reset before the switch because it outlives this call; without the reset, a
		// row bound right after an approved or rejected one would still count as treated.
		isTreated = false;
		switch (p.getFlag()) {
		case 20:// 未读
			setUnread_SaleOrderView(p, bv);
			break;
		case 21:// 已读
			setRead_SaleOrderView(p, bv);
			break;
		case 53:// 已审批
			setApproveView(p, bv);
			isTreated = true;
			break;
		case 54:// 驳回
			setRejectView(p, bv);
			isTreated = true;
			break;
		default:
			break;
		}
		// 判断是否可以进行审批拒绝操作
		if ("0".equals(p.getCan_operate())) {
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		// The spread state lives on the entry, so a recycled view follows whatever entry it is
		// bound to. A collapsed row hides both the approve area and the delete area.
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			if (isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else {
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		} else {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		final BaseView view = bv;
		// The listener is set again on every bind so that p and position match the entry now
		// shown, not the one the recycled view held earlier.
		view.check_ll.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (p.isSpread()) {
							p.setSpread(false);
							view.check_iv
									.setBackgroundDrawable(context
											.getResources().getDrawable(
													R.drawable.arrow_up));
							view.ll_approve.setVisibility(View.GONE);
							// Collapsing clears the flag on every entry, not just on this one.
							for (int i = 0; i < dataList.size(); i++) {
								SaleOrder ca = (SaleOrder) dataList
										.get(i);
								ca.setSpread(false);
							}
						} else {
							p.setSpread(true);
							view.check_iv
									.setBackgroundDrawable(context
											.getResources().getDrawable(
													R.drawable.arrow_down));
							view.ll_approve.setVisibility(View.VISIBLE);
							// Expanding clears every entry and then sets only the tapped position,
							// so exactly one row is spread afterwards. For example, tapping
							// position 2 while row 0 is open leaves only entry 2 spread.
							for (int i = 0; i < dataList.size(); i++) {
								SaleOrder ca = (SaleOrder) dataList
										.get(i);
								ca.setSpread(false);
								System.out.println("i=" + i);
								System.out
										.println("position=" + position);
								if (i == position) {
									ca.setSpread(true);
								}
							}
						}
						// Asks the list to rebind. getView then redraws each visible row's arrow
						// and action areas from the updated spread flags and flags, replacing the
						// view changes made above.
						notifyDataSetChanged();
					}
				});
		// Each button passes the entry captured at bind time. What approving, rejecting or
		// deleting does is left to the listener.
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
	
	/**
	 * 未读
	 */
	public void setUnread_SaleOrderView(SaleOrder p, BaseView bv){
		setSaleOrderInfo(p, bv);
	}
	
	/**
	 * 已读
	 */
	public void setRead_SaleOrderView(SaleOrder p, BaseView bv){
		setSaleOrderInfo(p, bv);
	}
	
	/**
	 * 已审批
	 */
	public void setApproveView(SaleOrder p, BaseView bv){
		setSaleOrderInfo(p, bv);
	}
	
	/**
	 * 驳回
	 */
	public void setRejectView(SaleOrder p, BaseView bv){
		setSaleOrderInfo(p, bv);
	}

	public void setSaleOrderInfo(SaleOrder p, BaseView bv){
		bv.tv_1.setText(p.getS_draft_id());
		bv.tv_3.setText(p.getUser_name()+"("+p.getmCompany()+"-"+p.getmDept_name()+")");
		bv.tv_4.setText(p.getPay_style());
		// A null or empty amount leaves tv_7 blank. Otherwise the formatted amount is shown,
		// followed directly by the currency name, with no space, when that name is non-empty.
		if (!"".equals(p.getContract_amount())&&p.getContract_amount()!=null) {
			if (!TextUtils.isEmpty(p.getCurrency_name())) {
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getContract_amount())+p.getCurrency_name());
			} else {
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getContract_amount()));
			}
		} else {
			bv.tv_7.setText("");
		}
		bv.tv_6.setText(DecimalFormatUtil
				.getDecimalFormatValue_Dun(p.getTotal_qty()));
		//fy显示驳回状态，py显示下一环节
		if("fy".equals(p.getSendState())){
			bv.tv_2.setText("(" + p.getRefuse_status() + ")");
		}else if("py".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getNext_status_name()+")");
		}else{
			// Unlike the py and fy cases, an empty apply status shows nothing instead of empty
			// brackets.
			if(TextUtils.isEmpty(p.getApply_status())){
				bv.tv_2.setText("");
			}else{
				bv.tv_2.setText("("+p.getApply_status()+")");
			}
		}
	}
	
	static class BaseView{
		TextView tv_1, tv_2, tv_3, tv_4, tv_6, tv_7;
		ImageView check_iv;// 展开按钮
		LinearLayout check_ll, ll_approve, ll_delete, ll_enter;
		Button btn_approve, btn_reject, btn_delete;
	}
	
}
