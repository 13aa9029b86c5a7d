/*
 * Fills the rows of an expandable list of CreditDeposit items. Each row shows the item's text
 * fields and a toggle area with an arrow; when expanded, it also shows either approve and reject
 * buttons or a delete button. Expansion is kept on the items through setSpread and isSpread. A tap
 * on the toggle area rewrites that flag on every item so that at most one stays expanded, then
 * calls notifyDataSetChanged so getView redraws all rows from those flags. The buttons pass the
 * row's item to listButtonListener from the base class.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.CreditDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreditDepositDataAdapter extends BaseListAdapter {

	@SuppressWarnings("unused")
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();

	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Set anew by each getView call from the item's flag: flags 53 and 54 make it true, which
	 * makes an expanded row show the delete area instead of the approve area.
	 */
	private boolean isTreated = false;

	public CreditDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv;
		// A new row is inflated only when no recycled view is given, and the holder is stored as
		// its tag for reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item,
					null);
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

		// 首先从类别开始判断
		final CreditDeposit p = (CreditDeposit) dataList.get(position);
		// Reset before the switch because the field outlives the call and would otherwise carry
		// the previous row's value into this one.
		isTreated = false;
		switch (p.getFlag()) {
		case 20:
			setUnread_HandworkDiscountDepositView(p, bv);
			break;
		case 21:
			setRead_HandworkDiscountDepositView(p, bv);
			break;
		case 53:
			setApproveView(p, bv);
			isTreated = true;
			break;
		case 54:
			setRejectView(p, bv);
			isTreated = true;
			break;

		default:
			break;
		}
		// tv_2 is hidden after binding, on every row.
		bv.tv_2.setVisibility(View.GONE);

		// A can_operate value of "0" swaps the toggle area for ll_enter; any other value, null
		// included, shows the toggle area and hides ll_enter.
		if ("0".equals(p.getCan_operate())) {
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}

		// Both action areas are recomputed on every bind from the item, since a recycled row keeps
		// whatever its previous item set. For example, an expanded item with flag 54 shows
		// ll_delete and hides ll_approve, while a collapsed item hides both.
		if (p.isSpread()) {
			// 展开则将向下箭头换成向上箭头
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if (isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else {
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}

		} else {
			// 收缩则将向上箭头换成向下箭头
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}

		final BaseView view = bv;
		// The view changes made in this handler are redrawn right away by the notifyDataSetChanged
		// call at its end, which rebinds every row from the spread flags.
		bv.check_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapsing clears the flag on every item, not only on the tapped one.
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					// 遍历整个obj 隐藏所有ll_approve
					for (int i = 0; i < dataList.size(); i++) {
						CreditDeposit  ca = (CreditDeposit) dataList.get(i);
						ca.setSpread(false);
					}

				} else {
					// Expanding clears all flags, then sets only the one at the tapped position,
					// which was captured when the row was bound. For example, tapping row 2 of 5
					// leaves only item 2 expanded.
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);

					// 遍历整个obj 隐藏所有ll_approve
					for (int i = 0; i < dataList.size(); i++) {
						CreditDeposit  ca = (CreditDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if(i == position){
							ca.setSpread(true);
						}
					}
				}
				// Needed so getView hides the action areas of other rows whose flags were just
				// cleared.
				notifyDataSetChanged();
			}
		});
		
		// Each button hands the item bound to this row to the shared listener; the listeners are
		// replaced on every bind so they follow recycled rows.
		bv.btn_approve.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doApprove(p);
			}
		});
		
		bv.btn_reject.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doReject(p);
			}
		});
		
		bv.btn_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doDelete(p);
			}
		});
		return convertView;

	}

	public void setUnread_HandworkDiscountDepositView(CreditDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setRead_HandworkDiscountDepositView(CreditDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setApproveView(CreditDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setRejectView(CreditDeposit p, BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	/**
	 * All four flag handlers end here. tv_5 joins the modifier and the date with two spaces, so
	 * "A" and "B" show as "A  B".
	 */
	public void setHandworkDiscountDepositInfo(CreditDeposit p, BaseView bv) {
		bv.tv_1.setText(p.getCredit_num());
		bv.tv_3.setText(p.getSeg_name());
		bv.tv_5.setText(p.getModi_person()+"  "+p.getModi_date());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getObject_type());
	}

	/**
	 * Holder for one row's views and buttons, kept as the row's tag.
	 */
	static class BaseView {
		TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;
		LinearLayout check_ll, ll_approve, ll_enter, ll_delete;
		ImageView check_iv;
		Button btn_approve, btn_reject,btn_delete;
	}
}
