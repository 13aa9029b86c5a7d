/*
 * Binds SalesPolicy items into expandable list rows with approve, reject, delete and enter
 * controls. getView reuses recycled rows through a cached BaseView. It fills the text through one
 * of four per-flag setters, each of which ends in setSalesPolicyInfo. It then shows or hides the
 * controls using the item's can_operate value, its isSpread flag and whether its flag marks it as
 * already handled. Clicking the expand toggle rewrites isSpread across the whole list so that at
 * most one row is open, then asks the list to redraw. Button clicks pass the item to the inherited
 * listButtonListener.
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
import com.renrirex.commerceonline.business.entity.SalesPolicy;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class SalesPolicyDataAdapter extends BaseListAdapter {
	/**
	 * Set during each getView call from the item's flag: only the 53 and 54 cases make it true.
	 * When true, an expanded row shows the delete row instead of approve/reject. It is reset at
	 * the start of every call, so it only means something within one bind.
	 */
	private boolean isTreated = false;
	/**
	 * Passes the activity and list to BaseListAdapter, whose dataList, mInflater and context the
	 * row code reads. Every list entry must be a SalesPolicy, because getView casts each one.
	 */
	public SalesPolicyDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		BaseView holder;
		View view = convertView;
		// Only a freshly inflated row has its children looked up. The lookups are cached in a
		// BaseView stored as the row's tag, so a recycled row skips findViewById entirely.
		if (view == null) {
			view = mInflater
					.inflate(R.layout.ywsp_salespolicy_item, null);
			holder = new BaseView();

			holder.check_ll = (LinearLayout) view.findViewById(R.id.check_ll);
			holder.check_iv = (ImageView) view.findViewById(R.id.check_id);

			holder.tv_1 = (TextView) view.findViewById(R.id.tv_1);
			holder.tv_2 = (TextView) view.findViewById(R.id.tv_2);
			holder.tv_3 = (TextView) view.findViewById(R.id.tv_3);
			holder.tv_4 = (TextView) view.findViewById(R.id.tv_4);
			holder.tv_6 = (TextView) view.findViewById(R.id.tv_6);
			holder.tv_7 = (TextView) view.findViewById(R.id.tv_7);

			// 可以选择和删除
			holder.ll_approve = (LinearLayout) view.findViewById(R.id.ll_approve);
			// 可以直接进入
			holder.ll_enter = (LinearLayout) view.findViewById(R.id.ll_enter);
			// 只能删除时
			holder.ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);

			holder.btn_approve = (Button) view.findViewById(R.id.btn_approve);
			holder.btn_reject = (Button) view.findViewById(R.id.btn_reject);
			holder.btn_delete = (Button) view.findViewById(R.id.btn_delete);

			view.setTag(holder);
		} else {
			// A recycled row carries the BaseView set when this adapter inflated it, which is what
			// makes this cast hold.
			holder = (BaseView) view.getTag();
		}

		// Throws ClassCastException if the entry at this position is not a SalesPolicy.
		final SalesPolicy salesPolicy = (SalesPolicy) dataList.get(position);
		isTreated = false;
		
		// 20 unread, 21 read, 53 approved, 54 rejected
		switch (salesPolicy.getFlag()) {
			// All four recognised flags end in the same text filling; only 53 and 54 also mark the
			// row as treated. Any other flag fills no text and leaves isTreated false.
			case 20:
				setUnread_SalesPolicyView(salesPolicy, holder);
				break;
			case 21:
				setRead_SalesPolicyView(salesPolicy, holder);
				break;
			case 53:
				setApproveView(salesPolicy, holder);
				isTreated = true;
				break;
			case 54:
				setRejectView(salesPolicy, holder);
				isTreated = true;
				break;
			}

		
		// The value "0" hides the expand toggle and shows the enter row; any other value,
		// including null, shows the toggle. Calling equals on the constant keeps a null from
		// throwing.
		if ("0".equals(salesPolicy.getCan_operate())) {

			holder.check_ll.setVisibility(View.GONE);
			holder.ll_enter.setVisibility(View.VISIBLE);

		} else {

			holder.check_ll.setVisibility(View.VISIBLE);
			holder.ll_enter.setVisibility(View.GONE);
		}

		// Expansion state lives on the item, not the view, so a recycled row is redrawn from its
		// data. An expanded row shows the up arrow plus either the delete row (treated) or the
		// approve/reject row (untreated). A collapsed row hides both.
		if (salesPolicy.isSpread()) {

			holder.check_iv.setBackgroundDrawable(context
					.getResources().getDrawable(R.drawable.arrow_up));
			if (isTreated) {
				holder.ll_approve.setVisibility(View.GONE);
				holder.ll_delete.setVisibility(View.VISIBLE);
			}else{
				holder.ll_approve.setVisibility(View.VISIBLE);
				holder.ll_delete.setVisibility(View.GONE);
			}


		} else {
			holder.check_iv.setBackgroundDrawable(context
					.getResources().getDrawable(R.drawable.arrow_down));
			holder.ll_approve.setVisibility(View.GONE);
			holder.ll_delete.setVisibility(View.GONE);

		}

		// A final copy is needed because holder is assigned in two branches and so cannot be
		// captured by the anonymous listener.
		final BaseView view2 = holder;

		// A new listener is attached on every bind, replacing the one left from the item this
		// recycled row showed before. Clicks therefore act on the current salesPolicy.
		holder.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapsing clears isSpread on every item. Expanding clears them all and then
				// sets only the clicked position. Example: with three items and a click on
				// position 1, the flags end as false, true, false.
				if (salesPolicy.isSpread()) {
					salesPolicy.setSpread(false);
					view2.check_iv.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.arrow_up));
					view2.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						SalesPolicy salesPolicy2 = (SalesPolicy) dataList
								.get(i);
						salesPolicy2.setSpread(false);
					}

				} else {
					salesPolicy.setSpread(true);
					view2.check_iv.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.arrow_down));
					view2.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++) {
						SalesPolicy salesPolicy2 = (SalesPolicy) dataList
								.get(i);
						salesPolicy2.setSpread(false);
						if (i == position) {
							salesPolicy2.setSpread(true);
						}
					}

				}

				// The direct view changes above are only interim. These notifications make the
				// list rebind its rows, so each row redraws from its item's isSpread through
				// getView.
				notifyDataSetInvalidated();
				notifyDataSetChanged();

			}
		});

		holder.btn_approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Approve, reject and delete only pass the bound item to the inherited
				// listButtonListener, which decides what each one does.
				listButtonListener.doApprove(salesPolicy);
			}
		});

		holder.btn_reject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listButtonListener.doReject(salesPolicy);
			}
		});
		
		
		holder.btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listButtonListener.doDelete(salesPolicy);
			}
		});

		return view;
	}

	/**
	 * All four per-flag setters delegate to setSalesPolicyInfo, so every status shows the same
	 * fields.
	 */
	public void setUnread_SalesPolicyView(SalesPolicy salesPolicy,
			BaseView holder) {
		setSalesPolicyInfo(salesPolicy, holder);

	}

	public void setRead_SalesPolicyView(SalesPolicy salesPolicy, BaseView holder) {
		setSalesPolicyInfo(salesPolicy, holder);

	}

	public void setApproveView(SalesPolicy salesPolicy, BaseView holder) {
		setSalesPolicyInfo(salesPolicy, holder);

	}

	public void setRejectView(SalesPolicy salesPolicy, BaseView holder) {
		setSalesPolicyInfo(salesPolicy, holder);

	}

	/**
	 * Id, creator, date and approval type go straight in, and tv_2 is always blanked. Only tv_6
	 * depends on the item's sendState.
	 */
	public void setSalesPolicyInfo(SalesPolicy slesPolicy, BaseView holder) {
		holder.tv_1.setText(slesPolicy.getmApplicationId());
		holder.tv_3.setText(slesPolicy.getCreate_person());
		holder.tv_4.setText(slesPolicy.getCreate_date());
		holder.tv_2.setText("");



		holder.tv_7.setText(slesPolicy.getApproval_type());

		// "py" shows the next status name and "fy" shows the refuse status. Any other value, null
		// included, shows the apply status, or an empty string when that is null or empty.
		// Example: sendState "fy" with refuse status "X" puts "X" in tv_6.
		if ("py".equals(slesPolicy.getSendState())) {
			holder.tv_6.setText(slesPolicy.getNext_status_name());
		} else if ("fy".equals(slesPolicy.getSendState())) {
			holder.tv_6.setText(slesPolicy.getRefuse_status());
		} else {
			if (!TextUtils.isEmpty(slesPolicy.getApply_status())) {
				holder.tv_6.setText(slesPolicy.getApply_status());
			} else {
				holder.tv_6.setText("");
			}
		}
	}

	/**
	 * Per-row cache of child views, stored as the row's tag so each inflated row is searched only
	 * once.
	 */
	static class BaseView {
		LinearLayout check_ll;
		ImageView check_iv;
		TextView tv_1, tv_2, tv_3, tv_4, tv_6, tv_7;

		LinearLayout ll_approve, ll_enter, ll_delete;
		Button btn_approve, btn_delete, btn_reject;

	}

}
