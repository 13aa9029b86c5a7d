/*
 * Binds compromise-receipt records to list rows that can expand, one row for each dataList entry,
 * showing the id, customer, sales department and name, weight, business type and a status in
 * brackets. getView reuses a cached BaseView holder and fills the text through a setter chosen by
 * flag. It then sets visibility from the item's can-operate value and its spread flag. Expansion
 * state is kept on the items, and the header click leaves at most one item spread before asking
 * the list to redraw, so each visible row is rebuilt from that state. The approve, reject and
 * delete buttons pass the bound item to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.CompromiseReceives;
import com.renrirex.commerceonline.com.DecimalFormatUtil;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 妥协收款数据的适配器
 */
public class ReceivesDataAdapter extends BaseListAdapter {

	/**
	 * Set for each item at the start of getView and read later in the same call. It is true only
	 * for flags 53 and 54, and when the row is expanded it makes the row show the delete bar
	 * instead of the approve bar. The click listeners never read it.
	 */
	private boolean isTreated = false;

	public ReceivesDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		if (convertView == null) {
			// 将布局文件加载到适配器中，更新数据时布局能随着数据同步更改
			convertView = mInflater.inflate(R.layout.ywsp_receives_item, null);
			bv = new BaseView();

			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);

			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);

			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);

			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);

			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);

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

		// Every position in dataList must hold a CompromiseReceives, or this cast throws
		// ClassCastException.
		final CompromiseReceives compromiseReceives = (CompromiseReceives) dataList.get(position);
		// Reset here because the field is shared by all rows; without it, a row bound after a
		// flag-53 row would still see true.
		isTreated = false;
		// All four cases fill the same text; any other flag writes nothing, so a recycled row
		// keeps the text of the item it showed before.
		switch (compromiseReceives.getFlag()) {
		case 20:
			setUnread_CompromiseReceivesView(compromiseReceives, bv);
			break;
		case 21:
			setRead_CompromiseReceivesView(compromiseReceives, bv);
			break;
		case 53:
			setApproveView(compromiseReceives, bv);
			isTreated = true;
			break;
		case 54:
			setRejectView(compromiseReceives, bv);
			isTreated = true;
			break;
		default:
			break;
		}

		// Only the exact string "0" hides the expand header and shows ll_enter; null or any other
		// value shows the header and hides ll_enter.
		if ("0".equals(compromiseReceives.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		
		/* 状态操控 */
		if (compromiseReceives.isSpread()) {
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
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}

		// Final copy so the anonymous listener can reach the holder; the listener also captures
		// this position and item and is replaced on each bind, so it always acts on the item the
		// row now shows.
		final BaseView view = bv;
		// 给子项添加监听事件
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapsing clears spread on every item; expanding clears all of them and then
				// sets only the clicked position, e.g. clicking row 2 while row 5 is open leaves
				// row 2 as the only spread item.
				if (compromiseReceives.isSpread()) {
					compromiseReceives.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));

					view.ll_approve.setVisibility(View.GONE);
					/* 把所有数据的展开状态都清空 */
					for (int i = 0; i < dataList.size(); i++) {
						CompromiseReceives ca = (CompromiseReceives) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					compromiseReceives.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					/* 选择后，把其他数据的展开状态都清空，只保留当前项展开 */
					for (int i = 0; i < dataList.size(); i++) {
						CompromiseReceives ca = (CompromiseReceives) dataList.get(i);
						ca.setSpread(false);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// The direct view changes above last only until the redraw, which runs getView
				// again for the visible rows and reapplies the arrow and the isTreated choice
				// between the approve and delete bars.
				notifyDataSetInvalidated();
				notifyDataSetChanged();
			}
		});

		// Each button hands listButtonListener the item bound to this row when it was last drawn.
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				listButtonListener.doApprove(compromiseReceives);
			}
		});

		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				listButtonListener.doReject(compromiseReceives);
			}
		});

		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				listButtonListener.doDelete(compromiseReceives);
			}
		});

		return convertView;
	}

	/* 各状态的数据显示方式相同 */
	/**
	 * 初始化未读数据
	 */
	public void setUnread_CompromiseReceivesView(CompromiseReceives compromiseReceives, BaseView bv) {
		setCompromiseReceivesInfo(compromiseReceives, bv);
	}

	/**
	 * 初始化已读数据
	 */
	public void setRead_CompromiseReceivesView(CompromiseReceives compromiseReceives, BaseView bv) {
		setCompromiseReceivesInfo(compromiseReceives, bv);
	}

	/**
	 * 初始化已批准数据
	 */
	public void setApproveView(CompromiseReceives compromiseReceives, BaseView bv) {
		setCompromiseReceivesInfo(compromiseReceives, bv);
	}

	/**
	 * 初始化已驳回数据
	 */
	public void setRejectView(CompromiseReceives compromiseReceives, BaseView bv) {
		setCompromiseReceivesInfo(compromiseReceives, bv);
	}

	/**
	 * 初始化妥协收款数据
	 */
	public void setCompromiseReceivesInfo(CompromiseReceives compromiseReceives, BaseView bv) {
		// tv_4 joins department and name with a space; Java string concatenation turns a null part
		// into the text "null".
		bv.tv_1.setText(compromiseReceives.getmApplicationId());
		bv.tv_3.setText(compromiseReceives.getCust_name());
		bv.tv_4.setText(compromiseReceives.getSale_rprs_dept() + " " + compromiseReceives.getSale_rprs_name());
		// The pattern has grouping and no fraction digits, unlike the "###,###,###.###" used by
		// the multi-choose adapter; the unit suffix is appended after formatting.
		bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(compromiseReceives.getCntc_tot_weight(), "###,###,###")
				+ "吨");
		bv.tv_7.setText(compromiseReceives.getBusiness_type());

		// Status precedence: send state "py" shows the next status name, "fy" shows the refusal
		// status, and otherwise a non-empty apply status is shown; e.g. "fy" with an apply status
		// set still shows only the refusal status in brackets.
		if ("py".equals(compromiseReceives.getSendState())) {
			bv.tv_2.setText("(" + compromiseReceives.getNext_status_name() + ")");
		} else if ("fy".equals(compromiseReceives.getSendState())) {
			bv.tv_2.setText("(" + compromiseReceives.getRefuse_status() + ")");
		} else if (!TextUtils.isEmpty(compromiseReceives.getApply_status())) {
			bv.tv_2.setText("(" + compromiseReceives.getApply_status() + ")");
		} else {
			// An explicit blank, so that a recycled row does not keep the previous item's status.
			bv.tv_2.setText("");
		}

	}

	// 列表项视图持有者
	static class BaseView {
		/**
		 * Filled once at inflation; check_iv holds the view whose id is check_id.
		 */
		ImageView check_iv;
		LinearLayout check_ll;

		TextView tv_1;
		TextView tv_2;

		TextView tv_3;
		TextView tv_4;

		TextView tv_6;
		TextView tv_7;

		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;

		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}

}
