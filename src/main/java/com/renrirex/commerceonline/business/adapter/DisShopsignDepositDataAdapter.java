/*
 * Binds DisShopsignDeposit entries into expandable approval rows. getView fills the texts through
 * setHandworkDiscountDepositInfo. It then uses the entry's flag, its can_operate value and its
 * spread state to decide which of the expand toggle, enter area, approve panel and delete panel
 * are visible. Tapping the toggle rewrites the spread flag across the whole dataList, so at most
 * one entry is expanded, and notifyDataSetChanged then redraws every row from those flags. The
 * approve, reject and delete buttons hand the row's entity to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.DisShopsignDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DisShopsignDepositDataAdapter extends BaseListAdapter {
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Scratch flag for the row being bound. It is reset at the start of each getView, set for
	 * flags 53 and 54, and only meaningful within one getView call.
	 */
	private boolean isTreated = false;

	public DisShopsignDepositDataAdapter(Activity context, List<?> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final BaseView baseView;
		// The holder pattern: child views are looked up once per inflated row and cached in its
		// tag.
		if (view == null) {
			view = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
			baseView = new BaseView();
			baseView.check_ll = (LinearLayout) view.findViewById(R.id.check_ll);
			baseView.check_iv = (ImageView) view.findViewById(R.id.check_id);
			baseView.tv_1 = (TextView) view.findViewById(R.id.tv_1);
			baseView.tv_2 = (TextView) view.findViewById(R.id.tv_2);
			baseView.tv_3 = (TextView) view.findViewById(R.id.tv_3);
			baseView.tv_5 = (TextView) view.findViewById(R.id.tv_5);
			baseView.tv_6 = (TextView) view.findViewById(R.id.tv_6);
			baseView.tv_7 = (TextView) view.findViewById(R.id.tv_7);
			baseView.tv_20 = (TextView) view.findViewById(R.id.tv_20);
			baseView.ll_approve = (LinearLayout) view.findViewById(R.id.ll_approve);
			baseView.ll_enter = (LinearLayout) view.findViewById(R.id.ll_enter);
			baseView.ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
			baseView.btn_approve = (Button) view.findViewById(R.id.btn_approve);
			baseView.btn_reject = (Button) view.findViewById(R.id.btn_reject);
			baseView.btn_delete = (Button) view.findViewById(R.id.btn_delete);


			view.setTag(baseView);
		} else {
			baseView = (BaseView) view.getTag();
		}

		final DisShopsignDeposit deposit = (DisShopsignDeposit) dataList.get(position);

		// Must be cleared before the switch, because the field still holds the value from the
		// previous row's bind.
		isTreated = false;
		// All four setters fill the same fields. The flag matters here only through isTreated.
		switch (deposit.getFlag()) {
			case 20:// unread
				setUnread_HandworkDiscountDepositView(deposit, baseView);
				break;
			case 21:// read
				setRead_HandworkDiscountDepositView(deposit, baseView);
				break;
			case 53:// 审批完成
				setApproveView(deposit, baseView);
				isTreated = true;
				break;
			case 54:// 驳回
				setRejectView(deposit, baseView);
				isTreated = true;
				break;
		}

		// tv_2 is hidden on every bind.
		baseView.tv_2.setVisibility(View.GONE);

		// A can_operate of "0" replaces the expand toggle with the enter area. Any other value,
		// null included, shows the toggle.
		if("0".equals(deposit.getCan_operate())) {
			baseView.check_ll.setVisibility(View.GONE);
			baseView.ll_enter.setVisibility(View.VISIBLE);
		} else {
			baseView.check_ll.setVisibility(View.VISIBLE);
			baseView.ll_enter.setVisibility(View.GONE);
		}



		// An expanded row shows arrow_up and one action panel: delete for treated entries (53, 54)
		// and approve for the rest. A collapsed row shows arrow_down with both panels hidden.
		if (deposit.isSpread()) {
			baseView.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			if(isTreated){
				baseView.ll_approve.setVisibility(View.GONE);
				baseView.ll_delete.setVisibility(View.VISIBLE);
			}else{
				baseView.ll_approve.setVisibility(View.VISIBLE);
				baseView.ll_delete.setVisibility(View.GONE);
			}
		}else{
			baseView.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_down));
			baseView.ll_approve.setVisibility(View.GONE);
			baseView.ll_delete.setVisibility(View.GONE);
		}

		// Accordion toggle. With three entries and entry 1 expanded, tapping entry 2 sets every
		// spread flag to false and then sets entry 2 to true, so entry 1 closes. Tapping an
		// expanded entry clears every spread flag.
		baseView.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deposit.isSpread()) {
					deposit.setSpread(false);
					// This arrow and panel change is immediate. The rebind after
					// notifyDataSetChanged recomputes both from the spread flags, using the rules
					// applied in getView.
					baseView.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_up));
					baseView.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						// This loop variable shadows the captured deposit. Only the outer one is
						// the tapped entry.
						DisShopsignDeposit deposit = (DisShopsignDeposit)dataList.get(i);
						deposit.setSpread(false);
					}
				}else{
					deposit.setSpread(true);
					baseView.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_down));
					baseView.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++) {
						DisShopsignDeposit deposit = (DisShopsignDeposit)dataList.get(i);
						deposit.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							deposit.setSpread(true);
						}
					}
				}
				// Needed so the other rows, whose spread flags may have changed, are redrawn.
				notifyDataSetChanged();
			}
		});

		
		// Button listeners are reset on every bind, so a reused row acts on the entity it
		// currently shows.
		baseView.btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listButtonListener.doApprove(deposit);
			}
		});
		baseView.btn_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listButtonListener.doReject(deposit);
			}
		});
		baseView.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listButtonListener.doDelete(deposit);
			}
		});

		return view;
	}

	public void setUnread_HandworkDiscountDepositView(DisShopsignDeposit deposit,
			BaseView baseView) {
		setHandworkDiscountDepositInfo(deposit, baseView);
	}

	public void setRead_HandworkDiscountDepositView(DisShopsignDeposit deposit,
			BaseView baseView) {
		setHandworkDiscountDepositInfo(deposit, baseView);
	}

	public void setApproveView(DisShopsignDeposit deposit, BaseView baseView) {
		setHandworkDiscountDepositInfo(deposit, baseView);
	}

	public void setRejectView(DisShopsignDeposit deposit, BaseView baseView) {
		setHandworkDiscountDepositInfo(deposit, baseView);
	}

	/**
	 * Writes id, department, creator, status and date into tv_1, tv_3, tv_5, tv_6 and tv_7.
	 */
	public void setHandworkDiscountDepositInfo(DisShopsignDeposit deposit, BaseView baseView) {
		baseView.tv_1.setText(deposit.getDistribute_id());
		baseView.tv_3.setText(deposit.getDept_name());
		baseView.tv_5.setText(deposit.getCreate_person_name());
		baseView.tv_6.setText(deposit.getFuture_status());
		baseView.tv_7.setText(deposit.getCreate_date());

	}


	static class BaseView {
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_20;
		LinearLayout check_ll;
		LinearLayout ll_enter;
		LinearLayout ll_approve;
		LinearLayout ll_delete;
		ImageView check_iv;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}
}
