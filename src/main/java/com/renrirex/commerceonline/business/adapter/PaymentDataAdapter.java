/*
 * Builds expandable rows for a payment approval list. getView fills a row through setPaymentInfo,
 * decides from the item's flag whether it counts as already handled, and from can_operate whether
 * the row shows the expand toggle or the enter area. Only one row stays expanded: tapping the
 * toggle rewrites the spread flag of every item in dataList and calls notifyDataSetChanged so all
 * rows rebind. An expanded row shows approve and reject for unhandled items and delete for handled
 * ones, and each button hands its item to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.Payment;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaymentDataAdapter extends BaseListAdapter {

	public PaymentDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
		
	}

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Shared by all rows but reset at the start of every getView, so it only holds the flag result
	 * of the row being bound.
	 */
	private boolean isTreated = false; //判断是否已经审批

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		BaseView bv;
		
		if (convertView == null) {
			view = mInflater.inflate(R.layout.ywsp_payment_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) view.findViewById(R.id.check_ll); // 展开收起
			bv.check_iv = (ImageView) view.findViewById(R.id.check_id); // 展开收起图标
			bv.tv_1 = (TextView) view.findViewById(R.id.tv_1); // 单号
			bv.tv_2 = (TextView) view.findViewById(R.id.tv_2); // 状态
			bv.tv_3 = (TextView) view.findViewById(R.id.tv_3); // 申请人
			bv.tv_4 = (TextView) view.findViewById(R.id.tv_4); // 部门
			bv.tv_5 = (TextView) view.findViewById(R.id.tv_5); // 供应商名称
			bv.tv_7 = (TextView) view.findViewById(R.id.tv_7); // 金额
			bv.tv_8 = (TextView) view.findViewById(R.id.tv_8); // 开单时间（接单时间）
			bv.ll_approve = (LinearLayout) view.findViewById(R.id.ll_approve); // 批准、驳回
			bv.ll_enter = (LinearLayout) view.findViewById(R.id.ll_enter); // 跳转
			bv.ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete); // 删除
			bv.btn_approve = (Button) view.findViewById(R.id.btn_approve);// 批准
			bv.btn_reject = (Button) view.findViewById(R.id.btn_reject);   // 驳回 
			bv.btn_delete = (Button) view.findViewById(R.id.btn_delete);   // 删除
			view.setTag(bv);
		} else {
			view = convertView;
			bv = (BaseView) view.getTag();
		}

		final Payment p = (Payment) dataList.get(position);
		// Cleared here so the value from the previously bound row does not carry over.
		isTreated = false;

		// Flags 53 and 54 fill the text and mark the item handled; 21 and 20 only fill the text;
		// any other flag fills nothing and leaves isTreated false.
		switch (p.getFlag()) {
		case 53:
			setApproveView(p, bv);
			isTreated = true;
			break;
		case 21:
			setRead_PaymentView(p, bv);
			break;
		case 20:
			setUnread_PaymentView(p, bv);
			break;
		case 54:
			setRejectView(p, bv);
			isTreated = true;
			break;
		}

		// The literal is compared against can_operate, so a null value takes the else branch and
		// shows the toggle, like any value other than "0".
		if ("0".equals(p.getCan_operate())) {
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}

		/*
		 * 控制按钮显示
		 */
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			// Example: an expanded item with flag 54 gets the delete area and no approve area;
			// with flag 20 it gets approve and reject and no delete.
			if (isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		} else {
			// Collapsed rows hide both button areas regardless of the flag.
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}

		final BaseView view2 = bv;

		/**
		 * check_ll[大]点击事件
		 */
		bv.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapsing clears spread on every item, and expanding clears all of them and
				// then sets only the tapped position, so at most one item is spread after any tap.
				if (p.isSpread()) {
					p.setSpread(false);
					view2.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up)); // 设置收起图标状态
					view2.ll_approve.setVisibility(View.GONE);

					for (int i = 0; i < dataList.size(); i++) {
						Payment ca = (Payment) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					p.setSpread(true);
					view2.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view2.ll_approve.setVisibility(View.VISIBLE);

					// Example: with three items and position 1 tapped, the loop leaves items 0 and
					// 2 false and item 1 true.
					for (int i = 0; i < dataList.size(); i++) {
						Payment ca = (Payment) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// The full rebind this triggers redraws each row from its spread flag, replacing
				// the icon and visibility changes made just above.
				notifyDataSetChanged();
			}
		});

		/**
		 * btn_approve[小]批准点击事件
		 */
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The adapter does not change the item itself; what approving does is left to the
				// listener.
				listButtonListener.doApprove(p);
					
			}
		});
		
		/**
		 * btn_reject[小]驳回点击事件
		 */
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				listButtonListener.doReject(p);
			}
		});
		
		/**
		 * btn_delete[小]删除点击事件
		 */
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				listButtonListener.doDelete(p);

			}
		});


		return view;
	}

	/**
	 * 未读
	 * 
	 * @param p
	 * @param bv
	 */
	public void setUnread_PaymentView(final Payment p, BaseView bv) {
		setPaymentInfo(p, bv);
	}

	/**
	 * 已读
	 * 
	 * @param p
	 * @param bv
	 */
	public void setRead_PaymentView(final Payment p, BaseView bv) {
		setPaymentInfo(p, bv);
	}

	/**
	 * 会签通过
	 * 
	 * @param p
	 * @param bv
	 */
	public void setApproveView(final Payment p, BaseView bv) {
		setPaymentInfo(p, bv);
	}

	/**
	 * 驳回
	 * 
	 * @param p
	 * @param bv
	 */
	public void setRejectView(final Payment p, BaseView bv) {
		setPaymentInfo(p, bv);

	}

	/**
	 * 封装页面信息
	 * 
	 * @param p
	 * @param bv
	 */
	public void setPaymentInfo(final Payment p, BaseView bv) {
		// Fills the row's text from the payment; it also writes an empty pay type back into the
		// item when that field is null.
		bv.tv_1.setText(p.getmApplicationId());
		bv.tv_3.setText(p.getmSalesman()); // 申请人
		if (p.getmPayType() == null) {
			p.setmPayType("");
		} 
		// An empty amount clears the field; otherwise DecimalFormatUtil formats it and a non-empty
		// currency name is appended with no separator.
		if (p.getmMoney().equals("")) {
			bv.tv_7.setText("");
		} else {
			if (!TextUtils.isEmpty(p.getCurrency_name()) ) {
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getmMoney()) + p.getCurrency_name());
			} else {
				bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getmMoney()));
			}
		}
		// Company and department are joined by a dash inside parentheses; a null part shows as the
		// text null, as Java string concatenation does.
		bv.tv_4.setText("(" + p.getmCompany() + "-" + p.getmDept_name() + ")");   // 部门
		bv.tv_8.setText(p.getmTakeBillTime());                // 开单时间
		// The status depends on the send state: "fy" shows the refuse status, "py" the next status
		// name, and any other value the apply status, left blank when empty; each shown status is
		// wrapped in parentheses.
		if("fy".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getRefuse_status()+")");
		}else if("py".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getNext_status_name()+")");
		}else{
			if(TextUtils.isEmpty(p.getApply_status())){
				bv.tv_2.setText("");
			}else{
				bv.tv_2.setText("(" + p.getApply_status() + ")"); 
			}
		}
		
		bv.tv_5.setText(p.getmSupplier());         // 供应商名称
	}

	/**
	 * Holder for one row's looked-up views, stored as that row's tag; tv_6 is declared but never
	 * looked up here.
	 */
	static class BaseView {

		LinearLayout check_ll ;  // 展开收起
		
		LinearLayout ll_approve ; // 批准、驳回
		LinearLayout ll_enter ;   // 跳转
		LinearLayout ll_delete ;  // 删除
		
		ImageView check_iv ; 	 // 展开收起图标
		TextView tv_1;             // 单号
		TextView tv_2;             // 状态
		TextView tv_3;             // 申请人
		TextView tv_4;             // 部门
		TextView tv_5;             // 供应商名称
		TextView tv_6;
		TextView tv_7;             // 金额
		TextView tv_8;             // 开单时间
		
		Button btn_approve ; //批准
		Button btn_reject ;  //驳回
		Button btn_delete ;  //删除

	}

}
