/*
 * Binds deposit-record entries to list rows that can expand, showing the apply id, applicant,
 * status and date, with the same expand-and-act pattern as the receipt adapter. getView fills the
 * text through a setter chosen by flag, hides tv_2 and tv_3, and then sets bar visibility from
 * can_operate, the item's spread flag and isTreated. The header click leaves at most one item
 * spread and calls notifyDataSetChanged, so rows are redrawn from item state. The approve, reject
 * and delete buttons pass the bound item to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.RecordDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 保证金记录数据的适配器
 */
public class RecordDepositDataAdapter extends BaseListAdapter {

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	
	/**
	 * Shared by all rows and reset at the start of each getView; it is true only for flags 53 and
	 * 54, and when the row is expanded it selects the delete bar over the approve bar.
	 */
	private boolean isTreated = false;

	public RecordDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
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
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);

			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);

			// 得到一个subview对象，并保存
			convertView.setTag(bv);

		} else { // 避免多次findViewById，降低内存消耗
			bv = (BaseView) convertView.getTag();
		}

		// Every position must hold a RecordDeposit, or the cast throws ClassCastException.
		final RecordDeposit recordDeposit = (RecordDeposit) dataList.get(position);
		// Reset so that a flag-53 or flag-54 row does not carry true over to the next row bound.
		isTreated = false;
		// Any flag not listed writes no text, so a recycled row keeps its earlier item's values.
		switch (recordDeposit.getFlag()) {
		case 20:
			setUnread_HandworkDiscountDepositView(recordDeposit, bv);
			break;
		case 21:
			setRead_HandworkDiscountDepositView(recordDeposit, bv);
			break;
		case 53:
			setApproveView(recordDeposit, bv);
			isTreated = true;
			break;
		case 54:
			setRejectView(recordDeposit, bv);
			isTreated = true;
			break;
		default:
			break;
		}

		// Hidden on every bind because setHandworkDiscountDepositInfo never fills them.
		bv.tv_2.setVisibility(View.GONE);
		bv.tv_3.setVisibility(View.GONE);
		
		// Only the exact string "0" swaps the expand header for ll_enter; null or any other value
		// keeps the header visible.
		if ("0".equals(recordDeposit.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		
		/* 状态操控 */
		if (recordDeposit.isSpread()) {
			// For an expanded row, the isTreated branch below decides which bar appears.
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			
			/* 审批、删除切换 */
			if(isTreated){
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		} else {
			// A collapsed row hides both bars whatever isTreated is.
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}

		// Final copy for the listener, which also captures this position and item and is replaced
		// on each rebind.
		final BaseView view = bv;
		// 给子项添加监听事件
		bv.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// At most one item stays spread: with four items and index 1 open, clicking index
				// 3 clears all four and then sets only index 3.
				if (recordDeposit.isSpread()) {
					recordDeposit.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));

					view.ll_approve.setVisibility(View.GONE);
					/* 把所有数据的展开状态都清空 */
					for (int i = 0; i < dataList.size(); i++) {
						RecordDeposit item = (RecordDeposit) dataList.get(i);
						item.setSpread(false);
					}
				} else {
					recordDeposit.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					/* 选择后，把其他数据的展开状态都清空，只保留当前项展开 */
					for (int i = 0; i < dataList.size(); i++) {
						RecordDeposit item = (RecordDeposit) dataList.get(i);
						item.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							item.setSpread(true);
						}
					}
				}
				// Only notifyDataSetChanged is called here; the redraw reruns getView, which
				// overrides the direct view changes above and reapplies the isTreated choice.
				notifyDataSetChanged();
			}
		});
		
		// Each button passes listButtonListener the item bound to this row when it was last drawn.
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				listButtonListener.doApprove(recordDeposit);
			}
		});
		
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				listButtonListener.doReject(recordDeposit);
			}
		});

		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				listButtonListener.doDelete(recordDeposit);
			}
		});

		return convertView;
	}

	/* 未读数据、已读数据、已批准数据、已驳回数据显示方式相同 */
	/**
	 * 初始化未读数据
	 */
	public void setUnread_HandworkDiscountDepositView(RecordDeposit recordDeposit, BaseView bv) {
		setHandworkDiscountDepositInfo(recordDeposit, bv);
	}

	/**
	 * 初始化已读数据
	 */
	public void setRead_HandworkDiscountDepositView(RecordDeposit recordDeposit, BaseView bv) {
		setHandworkDiscountDepositInfo(recordDeposit, bv);
	}

	/**
	 * 初始化已批准数据
	 */
	public void setApproveView(RecordDeposit recordDeposit, BaseView bv) {
		setHandworkDiscountDepositInfo(recordDeposit, bv);
	}

	/**
	 * 初始化已驳回数据
	 */
	public void setRejectView(RecordDeposit recordDeposit, BaseView bv) {
		setHandworkDiscountDepositInfo(recordDeposit, bv);
	}

	/**
	 * 初始化页面数据
	 */
	public void setHandworkDiscountDepositInfo(RecordDeposit recordDeposit, BaseView bv) {
		// The values are set as they are, with no formatting and no status precedence; the status
		// appears directly in tv_6.
		bv.tv_1.setText(recordDeposit.getApply_id());
		bv.tv_5.setText(recordDeposit.getApply_user_name()); // 申请人
		bv.tv_6.setText(recordDeposit.getFuture_status()); // 审批状态
		bv.tv_7.setText(recordDeposit.getApply_date()); // 申请日期
	}
	
	// 列表项视图持有者
	static class BaseView {
		/**
		 * Found once at inflation and reused through the view tag; check_iv holds the view whose
		 * id is check_id.
		 */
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
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
		
	}
}
