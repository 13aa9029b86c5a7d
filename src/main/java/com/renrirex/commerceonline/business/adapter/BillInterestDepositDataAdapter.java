/*
 * Renders BillInterestDeposit items as expandable approval rows. getView binds a cached BaseView
 * holder and calls one of four state hooks, all of which end in setHandworkDiscountDepositInfo to
 * fill the text. It then sets toggle and arrow visibility from can_operate, and the action panels
 * from the item's spread flag together with isTreated. The toggle click rewrites the spread flag
 * of every item and refreshes the list, so at most one row is expanded. Approve, reject and delete
 * clicks pass the item to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.BillInterestDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillInterestDepositDataAdapter extends BaseListAdapter {

	// 情况 list
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Scratch value for the row being bound; it is reset before each flag switch.
	 */
	private boolean isTreated = false;
	
	public BillInterestDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv;
		
		// Lookups run once per inflated row; recycled rows take the holder from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
			bv = new BaseView();
			
			//设置checkbox checkbox背景
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			
			// 设置内容
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			
			//设置按钮的整体布局和各自按钮
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		
		// Every list entry must be a BillInterestDeposit, or this cast and the ones in the click
		// handler throw ClassCastException.
		final BillInterestDeposit p = (BillInterestDeposit) dataList.get(position);
		final BaseView view = bv;

		// 每一项单独判断是否已处理
		isTreated = false;
		// Flags 53 and 54 mark the item as treated. The text is filled the same way for all four
		// flags, and any other flag leaves the text views as they were.
		switch (p.getFlag()) {
		// 未读状态
		case 20:
			setUnread_HandworkDiscountDepositView(p, bv);
			break;
		// 已读状态
		case 21:
			setRead_HandworkDiscountDepositView(p, bv);
			break;
		// 已通过
		case 53:
			setApproveView(p, bv);
			isTreated = true;
			break;
		// 已驳回
		case 54:
			setRejectView(p, bv);
			isTreated = true;
			break;
		default:
			break;
		}

		// Only the exact string "0" hides the toggle and shows the enter arrow; null or any other
		// value shows the toggle.
		if ("0".equals(p.getCan_operate())) {
			// 设置checkbox不可见
			bv.check_ll.setVisibility(View.GONE);
			// 进入箭头可见
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			// 设置checkbox可见
			bv.check_ll.setVisibility(View.VISIBLE);
			// 进入箭头不可见
			bv.ll_enter.setVisibility(View.GONE);
		}

		//设置点击展开按钮,向上箭头和向下箭头
		if (p.isSpread()) {
			// An expanded treated item shows only delete; an untreated one shows approve and
			// reject.
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if(isTreated){
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		} else {
			// A collapsed row hides both panels, whatever its flag.
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}

		// The handler changes only spread flags before refreshing. The rebind sets the arrow and
		// panels again from isSpread, which replaces what the handler drew.
		bv.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapsing clears every item's flag, so no row stays open.
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						BillInterestDeposit ca = (BillInterestDeposit) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					// Expanding clears every flag and then sets only the tapped index. Example:
					// five items and a tap on position 3 leave only index 3 true.
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++) {
						BillInterestDeposit ca = (BillInterestDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// Redraws the visible rows from the new flags.
				notifyDataSetChanged();
			}
		});

		// 列表布局按钮
		//审批
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			
			// Each button passes the item bound at that moment. The listeners are replaced on
			// every bind, so recycled rows act on their current item.
			@Override
			public void onClick(View v) {
				listButtonListener.doApprove(p);
			}
		});
		//驳回
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listButtonListener.doReject(p);
			}
		});
		//删除
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listButtonListener.doDelete(p);
			}
		});
		
		return convertView;
	}
	
	/**
	 * All four state hooks draw the same text, so the flag changes only which panels show.
	 */
	public void setUnread_HandworkDiscountDepositView(BillInterestDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setRead_HandworkDiscountDepositView(BillInterestDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setApproveView(BillInterestDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setRejectView(BillInterestDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	/**
	 * tv_2 stays visible here. Send state "fy" or "py" picks a fixed label; any other state shows
	 * the future status in brackets, so a null status shows "(null)".
	 */
	public void setHandworkDiscountDepositInfo(BillInterestDeposit p, BaseView bv) {
		bv.tv_1.setText(p.getBill_id());
		if ("fy".equals(p.getSendState())) {
			bv.tv_2.setText("(已否定)");
		} else if ("py".equals(p.getSendState())) {
			bv.tv_2.setText("(已审核)");
		} else {
			bv.tv_2.setText("(" + p.getFuture_status() + ")");
		}
		
		// Shows the applicant name followed by the department in brackets.
		bv.tv_3.setText(p.getApply_user_name() + "(" + p.getDept_name() + ")");
		bv.tv_5.setText(p.getApply_submit_date());
		
		// Apply type "10" or "20" picks a label; any other value, including null, leaves tv_6
		// empty.
		String name = "";
		if ("10".equals(p.getApply_type())) {
			name = "计息总金额";
		} else if ("20".equals(p.getApply_type())) {
			name = "免息总金额";
		}
		
		bv.tv_6.setText(name);
		// Shows the amount followed by the unit character, for example an amount of 1200 shows
		// "1200元".
		bv.tv_7.setText(p.getAmount() + "元");
	}

	/**
	 * Holder cached in each row's tag. It is separate from the BaseView in
	 * BaseApprovalListAdapter.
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
		TextView tv_20;
		LinearLayout ll_approve;
		LinearLayout ll_delete;
		LinearLayout ll_enter;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}
}
