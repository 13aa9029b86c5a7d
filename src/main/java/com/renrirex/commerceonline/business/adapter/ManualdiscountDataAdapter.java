/*
 * Builds each row of a list of manual-discount approval records and reuses row views through a
 * holder kept in the view's tag. getView fills the text fields, then uses the record's flag, its
 * can_operate value and its spread flag to decide which panels show. The spread flag is stored on
 * the data items. The toggle listener leaves at most one item spread and then asks the list to
 * redraw, so each row is repainted from that stored state. Approve, reject and delete taps go to
 * listButtonListener along with the row's record.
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
import com.renrirex.commerceonline.business.entity.ManualdiscountDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ManualdiscountDataAdapter extends BaseListAdapter {
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Reset in getView before the switch and read later in the same call, so it carries state only
	 * within one getView run; flags 53 and 54 set it.
	 */
	private boolean isTreated = false;

	public ManualdiscountDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		final BaseView view;
		// A null convertView means there is no row to recycle, so one is inflated and its child
		// views are looked up once; otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item,
					null);
			bv = new BaseView();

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
		// A recycled row may have been changed by an earlier record, so the visibility this row
		// relies on is set again on every call.
		bv.tv_20.setVisibility(View.GONE);
		bv.tv_2.setVisibility(View.GONE);
		final ManualdiscountDeposit p = (ManualdiscountDeposit) dataList
				.get(position);

		isTreated = false;
		// All four handled flags fill the same text fields. Any other flag sets no text, so a
		// recycled row keeps its previous record's text. Only flags 53 and 54 later choose the
		// delete panel over the approve panel.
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
		}
		// Only the exact string "0" hides the toggle and shows ll_enter; null or any other value
		// shows the toggle.
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		
		// Example: a spread record with flag 53 shows ll_delete, a spread record with flag 20
		// shows ll_approve, and a collapsed record hides both.
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			if(isTreated){
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
			
		} else {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		view = bv;
		bv.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening clears every item and then sets only the tapped position. If item 1 is
				// open and item 3 is tapped, only item 3 ends up spread. Closing clears every
				// item.
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						ManualdiscountDeposit ca = (ManualdiscountDeposit) dataList
								.get(i);
						ca.setSpread(false);
					}
				} else {
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++) {
						ManualdiscountDeposit ca = (ManualdiscountDeposit) dataList
								.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// Each visible row is redrawn, so getView rebuilds the arrows and panels from the
				// spread flags, replacing the direct view changes made just above.
				notifyDataSetChanged();
			}
		});
		
		// The listeners are set again on every call, so a recycled row reports the record now
		// bound to it and not an earlier one.
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doApprove(p);
			}
		});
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

	public void setUnread_HandworkDiscountDepositView(ManualdiscountDeposit p,
			BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setRead_HandworkDiscountDepositView(ManualdiscountDeposit p,
			BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	public void setApproveView(ManualdiscountDeposit p,
			BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}
	
	public void setRejectView(ManualdiscountDeposit p,
			BaseView bv) {
		setHandworkDiscountDepositInfo(p, bv);
	}

	/**
	 * A send state of "fy" or "py" shows a fixed label in parentheses, and any other value shows
	 * getRuture_status() instead. Approval types "17" to "20" map to fixed labels; any other type
	 * leaves bp null, which TextView displays as empty.
	 */
	public void setHandworkDiscountDepositInfo(ManualdiscountDeposit p,
			BaseView bv) {
		bv.tv_5.setText(p.getCreate_date());
		bv.tv_1.setText(p.getApproval_id());
		if("fy".equals(p.getSendState())){
			bv.tv_6.setText("(" + "已否定"+ ")");
		}else if("py".equals(p.getSendState())){
			bv.tv_6.setText("(" + "已审核"+ ")");
		}else{
			bv.tv_6.setText("(" + p.getRuture_status() + ")");
		}
		bv.tv_3.setText(p.getCreate_person_name());
		String bp = null;
		if("17".equals(p.getApproval_type())){
			bp = "合同免息";
		}else if("18".equals(p.getApproval_type())){
			bp = "变更联络单(部门)";
		}else if("19".equals(p.getApproval_type())){
			bp = "变更联络单(分管领导)";
		}else if("20".equals(p.getApproval_type())){
			bp = "变更联络单(总经理)";
		}
		bv.tv_7.setText(bp);
	}

	static class BaseView {
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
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
	}
}
