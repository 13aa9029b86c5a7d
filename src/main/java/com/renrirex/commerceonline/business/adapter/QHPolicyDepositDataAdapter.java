/*
 * Binds each QHPolicyDeposit in the adapter's dataList to an expandable list row, and reuses
 * inflated rows through a BaseView holder kept in the row's tag. getView fills the text fields
 * through one of four flag-specific setters, all of which end in setHandworkDiscountDepositInfo.
 * It then sets panel visibility from the item's can_operate value, its spread flag and whether its
 * flag was 53 or 54. Tapping the arrow area leaves at most one item spread and redraws the whole
 * list, and the approve, reject and delete buttons pass the row's item to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.QHPolicyDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class QHPolicyDepositDataAdapter extends BaseListAdapter {
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();

	/**
	 * Set on each getView call to whether the current row's flag is 53 or 54, and used to choose
	 * between the delete and approve panels when that row is spread.
	 */
	private boolean isTreated = false;
	public QHPolicyDepositDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		// when convert view is null
		BaseView bv;
		if (convertView == null) {
			// On first use of a row, it is inflated and its child views are cached in a BaseView,
			// so a recycled row skips the findViewById lookups.
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
			// set bv
			bv = new BaseView();

			bv.check_ll = (LinearLayout)convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView)convertView.findViewById(R.id.check_id);

			
			bv.tv_1 = (TextView)convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView)convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView)convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView)convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView)convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView)convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView)convertView.findViewById(R.id.tv_20);


			bv.ll_approve = (LinearLayout)convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout)convertView.findViewById(R.id.ll_enter);
			bv.ll_delete=(LinearLayout)convertView.findViewById(R.id.ll_delete);

			bv.btn_approve = (Button)convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button)convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button)convertView.findViewById(R.id.btn_delete);

			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		// dataList must hold only QHPolicyDeposit objects, or this cast throws ClassCastException.
		final QHPolicyDeposit p	= (QHPolicyDeposit)dataList.get(position);

		// Reset before the switch because the field outlives this call; without the reset, a
		// previous row's true would carry over to a row with any other flag.
		this.isTreated = false;
		// Flags 20, 21, 53 and 54 all fill the same text fields; any other flag writes no text, so
		// a reused row keeps what it last showed.
		switch (p.getFlag()) {
			case 20:
				setUnread_HandworkDiscountDepositView(p, bv);
				break;
			case 21:
				setRead_HandworkDiscountDepositView(p, bv);
				break;
			case 53:
				setApproveView(p, bv);
				this.isTreated = true;
				break;
			case 54:
				setRejectView(p, bv);
				this.isTreated = true;
				break;
		}



		// Each visibility is set in both branches because a recycled row may arrive in the
		// opposite state from its last item; a can_operate of "0" hides the arrow area and shows
		// ll_enter instead.
		if (("0").equals(p.getCan_operate())) {
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}

		// Example: a spread item with flag 53 shows ll_delete and hides ll_approve, the same item
		// with flag 20 shows ll_approve, and an item that is not spread hides both.
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if (isTreated) {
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
		final BaseView view = bv;
		// p and position are captured at each bind, so this listener acts on the item the row
		// showed when it was last bound.
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapsing clears the spread flag on every item, so no item is left expanded.
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for(int i=0; i<dataList.size(); i++){
						QHPolicyDeposit ca = (QHPolicyDeposit) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// Expanding clears every item and then sets only this position, so at most one
					// item is spread; with three items, tapping row 1 sets items 0, 1 and 2 to
					// false and then item 1 to true.
					for(int i=0; i<dataList.size(); i++){
						QHPolicyDeposit ca = (QHPolicyDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// The redraw makes getView rebuild the arrow and panel state from the spread
				// flags, which replaces the direct changes just made to this row.
				QHPolicyDepositDataAdapter.this.notifyDataSetChanged();
			}
		});

		// set item listener of btnApprove
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {  
			
			@Override  
			public void onClick(View arg0) {  
				listButtonListener.doApprove(p);
			}
		});

		// set item listener of btnReject
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {  
			
			@Override  
			public void onClick(View arg0) {  
				listButtonListener.doReject(p);
			}
		});

		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doDelete(p);
			}
		});
		
		return convertView;
	}

	public void setUnread_HandworkDiscountDepositView(QHPolicyDeposit p, BaseView bv){
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	public void setRead_HandworkDiscountDepositView(QHPolicyDeposit p, BaseView bv){
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	public void setApproveView(QHPolicyDeposit p, BaseView bv){
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	public void setRejectView(QHPolicyDeposit p, BaseView bv){
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	/**
	 * Shared target of all four flag setters; tv_2 wraps the status in parentheses, so a status
	 * "S" shows as "(S)".
	 */
	public void setHandworkDiscountDepositInfo(QHPolicyDeposit p, BaseView bv){
		bv.tv_1.setText(p.getApply_id());// 申请单号
		bv.tv_2.setText("(" + p.getFuture_status() + ")");// 申请状态
		bv.tv_3.setText(p.getPeriod_num());
		bv.tv_5.setText(p.getProvider_name());// 客户名称
		bv.tv_6.setText(p.getCreate_person());// 申请人
		bv.tv_7.setText(p.getCreate_date());// 申请日期
	}

	/**
	 * Holder for one row's child views, created once per inflated row and stored as that row's
	 * tag.
	 */
	static class BaseView{
		LinearLayout check_ll;
		ImageView check_iv;

		
		TextView tv_1, tv_2, tv_3,  tv_5, tv_6, tv_7,tv_20;
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;

		Button btn_approve;
		Button btn_reject;
		Button btn_delete;

	}
}
