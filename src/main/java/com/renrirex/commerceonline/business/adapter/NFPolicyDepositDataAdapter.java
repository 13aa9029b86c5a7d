/*
 * Binds each NFPolicyDeposit in the inherited dataList to a reusable ywsp_releasedeposit_item row.
 * The row shows five text fields, plus approve/reject or delete controls chosen by the record's
 * flag and spread state. getView caches the widgets in a BaseView tag, fills text through one of
 * four flag methods, then wires listeners that capture the current record. Tapping the left area
 * rewrites every record's spread flag so that at most one stays spread, then calls
 * notifyDataSetChanged so the next bind decides the final visibility. Approve, reject and delete
 * taps pass the record to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.NFPolicyDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 非政策定金审批列表数据适配器
 */
public class NFPolicyDepositDataAdapter extends BaseListAdapter {

	private List<LinearLayout> llList = new ArrayList<LinearLayout>(); // 用于存储条目选中内容布局
	private List<ImageView> ivList = new ArrayList<ImageView>(); // 用于存储条目选中图标
	/**
	 * Shared by all rows, but written before the switch and read later in the same getView call,
	 * so it only describes the row being bound; true only for flags 53 and 54.
	 */
	private boolean isTreated = false; // 判断条目状态是否已处理

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param obj
	 */
	public NFPolicyDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;

		// A null convertView means there is no recycled row, so the layout is inflated and its
		// widgets looked up once and stored as the tag. Recycled rows reuse that tag and skip
		// every findViewById.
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
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		// The cast assumes every element of dataList is an NFPolicyDeposit; any other type throws
		// ClassCastException here.
		final NFPolicyDeposit p = (NFPolicyDeposit) dataList.get(position);
		// Without this reset, a pending row bound after an approved or rejected one would inherit
		// true and show the delete panel.
		isTreated = false;

		// 根据条目状态进行不同处理
		switch (p.getFlag()) {
		// 我的待办
		case 20:
			setUnread_HandworkDiscountDepositView(p, bv);
			break;
		// 我的已办
		case 21:
			setRead_HandworkDiscountDepositView(p, bv);
			break;
		// 已审批通过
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

		// tv_2 is hidden on every bind, whatever the flag.
		bv.tv_2.setVisibility(View.GONE);

		// 根据条目的状态设置相关控件的对应操作
		if ("0".equals(p.getCan_operate())) {
			// 设置条目左侧的布局隐藏
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			// Any can_operate other than "0", including null because the comparison is written
			// "0".equals(...), shows the left toggle area and hides ll_enter.
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}

		// 根据条目展开标志设置条目各项内容的显隐及箭头
		if (p.isSpread()) {
			// A spread record shows ll_delete when treated (flags 53, 54) and ll_approve
			// otherwise, including flags outside the switch. A collapsed record hides both panels.
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if(isTreated) { //判断条目状态是否已处理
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

		// 设置条目左侧选择按钮操作
		final BaseView view = bv;
		// Listeners are reattached on every bind because a recycled row would otherwise keep one
		// that captured an earlier record p and position.
		view.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (p.isSpread()) {
					// Collapsing clears the spread flag of every record, not only this one.
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);

					// 如果同时有展开的item 将它重置为不展开
					for (int i = 0; i < dataList.size(); i++) {
						NFPolicyDeposit ca = (NFPolicyDeposit) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					// Expanding clears all records and sets only index position back to true. For
					// example, with three records and record 2 spread, tapping record 0 leaves 0
					// true and 1 and 2 false.
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// 如果同时有展开的item 就把它收起
					for (int i = 0; i < dataList.size(); i++) {
						NFPolicyDeposit ca = (NFPolicyDeposit) dataList.get(i);
						ca.setSpread(false);

						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}

					}

				}
				// The icon and panel changes above are immediate only; this rebind redraws every
				// visible row from the new spread flags, including the delete panel for treated
				// records.
				notifyDataSetChanged();
			}
		});

		// 同意按钮操作
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// listButtonListener is inherited; the adapter forwards the record and changes no
				// state of its own.
				listButtonListener.doApprove(p);
			}
		});

		// 驳回按钮操作
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doReject(p);
			}
		});

		// 删除按钮操作
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doDelete(p);
			}
		});

		return convertView;
	}

	/**
	 * 未读状态列表项填充方法
	 * 
	 * @param p
	 * @param bv
	 */
	public void setUnread_HandworkDiscountDepositView(NFPolicyDeposit p, BaseView bv) {
		// All four flag methods delegate to the same filler, so flags change only which panels
		// appear, not the text shown.
		setHandworkDiscountDepositInfo(p, bv);
	}

	/**
	 * 已读状态列表项填充方法
	 * 
	 * @param p
	 * @param bv
	 */
	public void setRead_HandworkDiscountDepositView(NFPolicyDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	/**
	 * 已通过状态列表项填充方法
	 * 
	 * @param p
	 * @param bv
	 */
	public void setApproveView(NFPolicyDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	/**
	 * 被驳回状态列表项填充方法
	 * 
	 * @param p
	 * @param bv
	 */
	public void setRejectView(NFPolicyDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	/**
	 * 设置文本内容方法
	 * 
	 * @param p
	 * @param bv
	 */
	public void setHandworkDiscountDepositInfo(NFPolicyDeposit p, BaseView bv) {
		// 编号
		bv.tv_1.setText(p.getSeq_id());
		// 申请人
		bv.tv_3.setText(p.getCreate_person_name());
		// 部门名称
		bv.tv_5.setText(p.getDept_name());
		// 期货状态
		bv.tv_6.setText(p.getFuture_status());
		// 申请时间
		bv.tv_7.setText(p.getCreate_date());
	}

	/**
	 * LISTVIEW控件存放类
	 */
	static class BaseView {
		// 条目左侧布局
		LinearLayout check_ll;
		/**
		 * Looked up by R.id.check_id; it shows the up or down arrow as its background drawable.
		 */
		ImageView check_iv;
		// 条目内容
		TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;
		// 条目展开布局按钮
		LinearLayout ll_approve, ll_enter, ll_delete;
		// 同意按钮
		Button btn_approve;
		// 驳回按钮
		Button btn_reject;
		// 删除按钮
		Button btn_delete;
	}
}
