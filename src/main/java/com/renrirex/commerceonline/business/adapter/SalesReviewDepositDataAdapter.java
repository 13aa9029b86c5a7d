/*
 * Binds SalesReviewDeposit items into expandable list rows with approve, reject, delete and enter
 * controls. getView reuses recycled rows through a cached BaseView. It fills review id, acting
 * user, creator, future status and date through per-flag setters, and always hides tv_2. It then
 * picks the visible controls from can_operate, isSpread and whether the flag marks the item as
 * handled. The expand toggle keeps at most one item open across the list before calling
 * notifyDataSetChanged. Button clicks pass the item to the inherited listButtonListener.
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
import com.renrirex.commerceonline.business.entity.SalesReviewDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SalesReviewDepositDataAdapter extends BaseListAdapter {
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Set during each getView call: only the 53 and 54 cases make it true. When true, an expanded
	 * row shows the delete row instead of approve/reject. It is reset before the switch on every
	 * bind, so no value carries over from another row.
	 */
	private boolean isTreated = false;
	/**
	 * Passes the activity and list to BaseListAdapter, which provides dataList, mInflater and
	 * context. Every list entry must be a SalesReviewDeposit.
	 */
	public SalesReviewDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView holder;
		View view = convertView;
		// Only a freshly inflated row has its children looked up. The cached BaseView tag serves
		// every later reuse.
		if (view == null) {
			view = mInflater.inflate(R.layout.ywsp_releasedeposit_item,
					null);
			holder = new BaseView();

			holder.check_ll = (LinearLayout) view.findViewById(R.id.check_ll);
			holder.check_iv = (ImageView) view.findViewById(R.id.check_id);

			holder.tv_1 = (TextView) view.findViewById(R.id.tv_1);
			holder.tv_2 = (TextView) view.findViewById(R.id.tv_2);
			holder.tv_3 = (TextView) view.findViewById(R.id.tv_3);
			holder.tv_5 = (TextView) view.findViewById(R.id.tv_5);
			holder.tv_6 = (TextView) view.findViewById(R.id.tv_6);
			holder.tv_7 = (TextView) view.findViewById(R.id.tv_7);
			holder.tv_20 = (TextView) view.findViewById(R.id.tv_20);
			
			//可以选择和删除
			holder.ll_approve=(LinearLayout) view.findViewById(R.id.ll_approve);
			//可以直接进入
			holder.ll_enter=(LinearLayout) view.findViewById(R.id.ll_enter);
			//只能删除时
			holder.ll_delete=(LinearLayout) view.findViewById(R.id.ll_delete);
			
			holder.btn_approve=(Button) view.findViewById(R.id.btn_approve);
			holder.btn_reject=(Button) view.findViewById(R.id.btn_reject);
			holder.btn_delete=(Button) view.findViewById(R.id.btn_delete);
			

			view.setTag(holder);
		} else {
			holder = (BaseView) view.getTag();
		}

		// Throws ClassCastException if the entry at this position is not a SalesReviewDeposit.
		final SalesReviewDeposit deposit = (SalesReviewDeposit) dataList
				.get(position);
		// 20 unread, 21 read, 53 approved, 54 rejected
		isTreated = false;
		// All four recognised flags fill the same text; only 53 and 54 also mark the row as
		// treated. Any other flag fills no text and leaves isTreated false.
		switch (deposit.getFlag()) {
		case 20:
			setUnread_HandworkDiscountDepositView(deposit, holder);

			break;
		case 21:
			setRead_HandworkDiscountDepositView(deposit, holder);
			break;
		case 53:
			setApproveView(deposit, holder);
			isTreated = true;
			break;
		case 54:
			setRejectView(deposit, holder);
			isTreated = true;
			break;
		}
		// tv_2 is hidden on every bind, whatever the flag.
		holder.tv_2.setVisibility(View.GONE);
		
		// The value "0" hides the expand toggle and shows the enter row; any other value, null
		// included, shows the toggle.
		if ("0".equals(deposit.getCan_operate())) {

			holder.check_ll.setVisibility(View.GONE);
			holder.ll_enter.setVisibility(View.VISIBLE);

		} else {

			holder.check_ll.setVisibility(View.VISIBLE);
			holder.ll_enter.setVisibility(View.GONE);
		}

		//根据前一状态判断，页面显示“审批，拒绝， 进入”，不显示多选框
		//根据当前状态判断，页面显示“删除”，不显示多选框
		if (deposit.isSpread()) {

			holder.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			// A treated item offers only delete when expanded, while an untreated one offers
			// approve and reject. Because both come from item state, a recycled row always ends up
			// matching its current item.
			if(isTreated){
				holder.ll_approve.setVisibility(View.GONE);
				holder.ll_delete.setVisibility(View.VISIBLE);
			}else{
				holder.ll_approve.setVisibility(View.VISIBLE);
				holder.ll_delete.setVisibility(View.GONE);
				
			}
			

		} else {
			holder.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_down));
			holder.ll_approve.setVisibility(View.GONE);
			holder.ll_delete.setVisibility(View.GONE);

		}

		// A final copy is needed because holder is assigned in two branches and cannot be captured
		// by the listener otherwise.
		final BaseView view2 = holder;

		// A new listener is attached on each bind, so a recycled row's toggle always acts on the
		// current deposit and position.
		holder.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapsing clears isSpread on every item. Expanding clears them all and then
				// sets only the clicked position. Example: with four items and a tap on position
				// 2, the flags end as false, false, true, false.
				if (deposit.isSpread()) {
					deposit.setSpread(false);
					view2.check_iv.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.arrow_up));
					view2.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						SalesReviewDeposit deposit2 = (SalesReviewDeposit) dataList
								.get(i);
						deposit2.setSpread(false);
					}

				} else {
					deposit.setSpread(true);
					view2.check_iv.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.arrow_down));
					view2.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++) {
						SalesReviewDeposit deposit2 = (SalesReviewDeposit) dataList
								.get(i);
						deposit2.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							deposit2.setSpread(true);
						}
					}

				}

				// Makes the list rebind its rows, so each one redraws its arrow and action rows
				// from the isSpread values set above.
				notifyDataSetChanged();
			
			}
		});

		holder.btn_approve.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Approve, reject and delete only pass the bound deposit to the inherited
				// listButtonListener.
				listButtonListener.doApprove(deposit);
			}
		});
		
		holder.btn_reject.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listButtonListener.doReject(deposit);
			}
		});
		
		
		holder.btn_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listButtonListener.doDelete(deposit);
			}
		});
		return view;
	}

	/**
	 * All four per-flag setters delegate to setHandworkDiscountDepositInfo, so every status shows
	 * the same fields.
	 */
	public void setUnread_HandworkDiscountDepositView(
			SalesReviewDeposit deposit, BaseView holder) {
		setHandworkDiscountDepositInfo(deposit, holder);

	}

	public void setRead_HandworkDiscountDepositView(
			SalesReviewDeposit deposit, BaseView holder) {
		setHandworkDiscountDepositInfo(deposit, holder);

	}

	public void setApproveView(SalesReviewDeposit deposit,
			BaseView holder) {
		setHandworkDiscountDepositInfo(deposit, holder);

	}

	public void setRejectView(SalesReviewDeposit deposit, BaseView holder) {
		setHandworkDiscountDepositInfo(deposit, holder);

	}

	/**
	 * Writes five fields straight from the deposit. tv_2 is not touched here, and tv_20 is never
	 * written in this adapter.
	 */
	public void setHandworkDiscountDepositInfo(
			SalesReviewDeposit deposit, BaseView holder) {
		holder.tv_1.setText(deposit.getReview_id());
		holder.tv_3.setText(deposit.getActuser_name());
		holder.tv_5.setText(deposit.getCreate_person());
	    holder.tv_6.setText(deposit.getFuture_status());
		holder.tv_7.setText(deposit.getCreate_date());
	}

	/**
	 * Per-row cache of child views, stored as the row's tag so each inflated row is searched only
	 * once.
	 */
	static class BaseView {
		LinearLayout check_ll;
		ImageView check_iv;
		TextView tv_1, tv_2, tv_20, tv_3,  tv_5, tv_6, tv_7;
		LinearLayout ll_approve,ll_enter,ll_delete;
		Button btn_approve,btn_delete,btn_reject;
	}

}
