/*
 * Binds XHPolicyDeposit items into an expandable list of approval rows. Each row shows either a
 * tappable check_ll header or an ll_enter area, depending on can_operate. Whether a row is
 * expanded comes from the item's spread flag. A tap on check_ll toggles that flag, clears it on
 * every other item and calls notifyDataSetChanged, so after a tap at most one item is spread. When
 * a row is expanded, flags 53 and 54 show the delete panel and other flags show the approve/reject
 * panel. The buttons pass the row's item to listButtonListener, which comes from the base adapter.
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
import com.renrirex.commerceonline.business.entity.XHPolicyDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class XHPolicyDepositDataAdapter extends BaseListAdapter {
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();// 布局的集合
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Per-bind scratch flag: getView resets it, sets it for flags 53 and 54, and reads it within
	 * the same call.
	 */
	private boolean isTreated = false;// 已经需要处理过的，例如：审核通过的和审核驳回的。

	/**
	 * Holder for one row's child views, stored as the row's tag so the lookups run once per
	 * inflated row.
	 */
	static class BaseView {
		LinearLayout check_ll;
		ImageView check_iv;
		TextView tv_1;// 预申请编号
		TextView tv_2;
		TextView tv_3;// 交货期
		TextView tv_5;// 供货单位名称
		TextView tv_6;// 提交人
		TextView tv_7;// 提交时间
		TextView tv_20;
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}

	public XHPolicyDepositDataAdapter(Activity context, List<?> data) {
		super(context, data);
	}

	/**
	 * 将xml文件转换成view
	 * */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// Inflate and look up the child views only when there is no recycled row; otherwise reuse
		// the holder from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.ywsp_releasedeposit_item, null);
			bv = new BaseView();
			/**
			 * 初始化view
			 */
			bv.check_ll = (LinearLayout) convertView
					.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			bv.ll_approve = (LinearLayout) convertView
					.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView
					.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView
					.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		/**
		 * 给view绑定数据
		 */
		final XHPolicyDeposit deposit = (XHPolicyDeposit) dataList
				.get(position);
		// Must be reset on every call because the field outlives the call; otherwise a row bound
		// after an approved or rejected row would show the delete panel.
		isTreated = false;
		// Every case fills the text through setHandworkDiscountDepositInfo; only 53 and 54 also
		// mark the row as treated.
		switch (deposit.getFlag()) {
		case 20:// 未读数据
			setUnread_HandworkDiscountDepositView(deposit, bv);
			break;
		case 21:// 已读审批的数据
			setRead_HandworkDiscountDepositView(deposit, bv);
			break;
		case 53:// 审批通过的数据
			setApproveView(deposit, bv);
			isTreated = true;
			break;
		case 54:// 审批驳回的数据
			setRejectView(deposit, bv);
			isTreated = true;
			break;
		default:
			break;
		}
		/**
		 * 是否能够执行操作
		 */
		if ("0".equals(deposit.getCan_operate())) {// 不能执行操作
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		// Panels follow spread and isTreated, e.g. a spread item with flag 54 gets arrow_up, shows
		// the delete panel and hides the approve panel.
		if (deposit.isSpread()) {// 已经展开了
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			if (isTreated) {// 审批通过或者驳回的数据只能删除
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else {// 未处理的数据可以审批
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		} else {// 未展开
			// A collapsed row hides both action panels regardless of flag.
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}

		// Final copy lets the click listener reach this row's holder.
		final BaseView view = bv;
		/**
		 * 点击布局的时候，设置布局按钮的事件
		 * */
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deposit.isSpread()) {// 已经处于展开的状态
					deposit.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					// 设置所有的数据都是关闭的
					for (int i = 0; i < dataList.size(); i++) {
						XHPolicyDeposit allData = (XHPolicyDeposit) dataList
								.get(i);
						allData.setSpread(false);
					}
				} else {// 未处于展开状态
					deposit.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// 设置所有的数据都是关闭的,然后指定当前数据设为打开的
					for (int i = 0; i < dataList.size(); i++) {
						XHPolicyDeposit allData = (XHPolicyDeposit) dataList.get(i);
						allData.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							allData.setSpread(true);
							
						}
					}
				}
				// Rebinds all visible rows, so arrows and panels are recomputed in getView from
				// the updated spread flags.
				notifyDataSetChanged();
			}
		});
		/**
		 * 批准按鈕事件
		 * */
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Approve, reject and delete only forward this row's item; the action itself is
				// handled by listButtonListener.
				listButtonListener.doApprove(deposit);
			}
		});
		/**
		 * 驳回按鈕事件
		 * */
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doReject(deposit);
			}
		});
		/**
		 * 删除按鈕事件
		 * */
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doDelete(deposit);
			}
		});
		return convertView;
	}

	/**
	 * 给未读数据的view添加数据
	 */
	public void setUnread_HandworkDiscountDepositView(
			XHPolicyDeposit deposit, BaseView bv) {
		setHandworkDiscountDepositInfo(deposit, bv);
	}

	public void setRead_HandworkDiscountDepositView(XHPolicyDeposit deposit,
			BaseView bv) {
		setHandworkDiscountDepositInfo(deposit, bv);
	}

	public void setApproveView(XHPolicyDeposit deposit, BaseView bv) {
		setHandworkDiscountDepositInfo(deposit, bv);
	}

	public void setRejectView(XHPolicyDeposit deposit, BaseView bv) {
		setHandworkDiscountDepositInfo(deposit, bv);
	}

	/**
	 * Every flag handled in getView ends here; tv_2 wraps the future status in parentheses, e.g.
	 * "pending" shows "(pending)", and a null status shows "(null)" through string concatenation.
	 */
	public void setHandworkDiscountDepositInfo(XHPolicyDeposit deposit,
			BaseView bv) {
		bv.tv_1.setText(deposit.getApply_id());
		bv.tv_2.setText("(" + deposit.getFuture_status()
				+ ")");
		
		bv.tv_3.setText(deposit.getDelivery_period());// 交货期
		bv.tv_5.setText(deposit.getProvider_name());// 供货单位名称
		bv.tv_6.setText(deposit.getSubmit_person());// 提交人
		bv.tv_7.setText(deposit.getSubmit_date());// 提交时间
	}
}
