/*
 * Renders approval rows for items that extend BusinessBaseInfo, each with a toggle that expands
 * one row at a time to show action buttons. getView binds a cached BaseView holder and routes the
 * item to one of four state hooks by its flag. It also records in isTreated whether the flag is 53
 * or 54. Expansion is stored in each item's spread flag: the toggle click rewrites those flags
 * across the whole list and calls notifyDataSetChanged, and the next bind draws the panels. Button
 * clicks hand the bound item to listButtonListener, and subclasses fill the text through showData.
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
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseApprovalListAdapter<T extends BusinessBaseInfo> extends BaseListAdapter {

	// 情况 list
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Scratch value for the row being bound. getView resets it before each flag switch, so one
	 * row's state does not carry into the next.
	 */
	private boolean isTreated = false;
	
	public BaseApprovalListAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv;
		
		// Lookups run only for newly inflated rows; recycled rows reuse the holder stored in the
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(getLayoutId(), null);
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
		
		final T p = (T) dataList.get(position);
		final BaseView view = bv;

		// 每一项单独判断是否已处理
		isTreated = false;
		// Only flags 53 and 54 mark the item as treated. 20, 21 and any other value leave
		// isTreated false, and that choice decides which panel an expanded row shows.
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
		// 详情
		bv.tv_2.setVisibility(View.GONE);

		// Only the exact string "0" hides the expand toggle and shows the enter arrow; any other
		// value, including null, shows the toggle.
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
			// When the row is expanded, a treated item offers only the delete panel and an
			// untreated one offers approve and reject.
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

		// The handler only changes item flags and then refreshes the list. The rebind sets the
		// arrow and panels again from isSpread, so the drawables and visibility set inside the
		// handler are replaced right away.
		bv.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapsing clears the flag of every item, so no row is left expanded.
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						T ca = (T) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					// Expanding clears every item and then sets only the tapped index. Example:
					// with three items and a tap on position 1, the flags end as false, true,
					// false, so only one row is open at a time.
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++) {
						T ca = (T) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// Redraws all visible rows from the new spread flags.
				notifyDataSetChanged();
			}
		});

		// 列表布局按钮
		//审批
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			
			// Each button passes the item bound at that moment to listButtonListener. The
			// listeners are replaced on every bind, so recycled rows act on their current item.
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
	 * All four state hooks end in showData; override one of them to give that state its own look.
	 */
	public void setUnread_HandworkDiscountDepositView(T p, BaseView bv) {
		showData(p,bv);
	}

	public void setRead_HandworkDiscountDepositView(T p, BaseView bv) {
		showData(p,bv);
	}

	public void setApproveView(T p, BaseView bv) {
		showData(p,bv);
	}

	public void setRejectView(T p, BaseView bv) {
		showData(p,bv);	
	}

	/**
	 * Empty here, so a subclass must fill the holder's text views or the rows stay blank.
	 */
	public void showData(T p, BaseView bv){
		
	}
	
	public static class BaseView {
		public LinearLayout check_ll;
		public ImageView check_iv;
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_5;
		public TextView tv_6;
		public TextView tv_7;
		public TextView tv_20;
		public LinearLayout ll_approve;
		public LinearLayout ll_delete;
		public LinearLayout ll_enter;
		public Button btn_approve;
		public Button btn_reject;
		public Button btn_delete;
	}
	
	/**
	 * An overriding layout must hold every id that getView looks up, because each of those views
	 * is then used directly.
	 */
	public int getLayoutId() {
		return R.layout.ywsp_releasedeposit_item;
	}
}
