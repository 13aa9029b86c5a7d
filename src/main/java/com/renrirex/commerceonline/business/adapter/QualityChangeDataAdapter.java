/*
 * Binds QualityChange items to expandable list rows, and reuses inflated rows through a BaseView
 * holder stored in each row's tag. getView shows or hides the change-type field by the current
 * segment number and fills the texts through four flag setters that end in setQualityChangeInfo.
 * It sets panel visibility from can_operate, the spread flag and whether the flag was 53 or 54.
 * Tapping the arrow area leaves at most one item spread and redraws the list, and the approve,
 * reject and delete buttons pass the row's item to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.QualityChange;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class QualityChangeDataAdapter extends BaseListAdapter {
	public List<LinearLayout> llList = new ArrayList<LinearLayout>();
	public List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Set on each getView call to whether the current row's flag is 53 or 54; a spread row shows
	 * the delete panel when it is true and the approve panel when it is false.
	 */
	private boolean isTreated = false;

	public QualityChangeDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		// when convert view is null
		BaseView bv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_qualitychange_item, null);
			// set bv
			bv = new BaseView();
			bv.check_ll = (LinearLayout)convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView)convertView.findViewById(R.id.check_id);
			
			bv.tv_1 = (TextView)convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView)convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView)convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView)convertView.findViewById(R.id.tv_4);
			bv.tv_6 = (TextView)convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView)convertView.findViewById(R.id.tv_7);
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
		
		// Utils.getSeg_no() is read on every bind, and its result must be non-null because equals
		// is called on it; visibility is set in both branches so recycled rows are reset.
		if (Utils.getSeg_no().equals("00108")) {// segment 00108 hides the change type
			bv.tv_6.setVisibility(View.GONE);
		} else {
			bv.tv_6.setVisibility(View.VISIBLE);
		}

		// dataList must hold only QualityChange objects, or this cast throws ClassCastException.
		final QualityChange qualityChange = (QualityChange)dataList.get(position);
		// Reset before the switch because the field outlives this call; without the reset, a
		// previous row's true would carry over to a row with another flag.
		this.isTreated = false;

		// Flags 20, 21, 53 and 54 all fill the same fields; any other flag writes no text, so a
		// reused row keeps what it last showed.
		switch (qualityChange.getFlag()) {
			case 20:
				setUnread_QualityChangeView(qualityChange, bv);
				break;
			case 21:
				setRead_QualityChangeView(qualityChange, bv);
				break;
			case 53:
				setApproveView(qualityChange, bv);
				this.isTreated = true;
				break;
			case 54:
				setRejectView(qualityChange, bv);
				this.isTreated = true;
				break;
		}

		// A can_operate of "0" hides the arrow area and shows ll_enter; any other value, null
		// included, does the opposite.
		if (("0").equals(qualityChange.getCan_operate())) {
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}

		// Example: a spread item with flag 54 shows ll_delete only, the same item with flag 21
		// shows ll_approve only, and an item that is not spread hides both.
		if (qualityChange.isSpread()) {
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
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapsing clears the spread flag on every item, so no item is left expanded.
				if (qualityChange.isSpread()) {
					qualityChange.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for(int i=0; i<dataList.size(); i++){
						QualityChange ca = (QualityChange) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					qualityChange.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// Every item is cleared and only this position is set, so at most one is
					// spread; with four items, tapping row 2 sets all four to false and then item
					// 2 to true.
					for(int i=0; i<dataList.size(); i++){
						QualityChange ca = (QualityChange) dataList.get(i);
						ca.setSpread(false);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				// The redraw makes getView rebuild arrow and panel state from the spread flags,
				// which replaces the direct changes made above.
				QualityChangeDataAdapter.this.notifyDataSetChanged();
			}
		});

		// set item listener of btnApprove
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {  
			
			@Override  
			public void onClick(View arg0) {  
				listButtonListener.doApprove(qualityChange);
			}
		});
		
		// set item listener of btnReject
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {  
			
			@Override  
			public void onClick(View arg0) {  
				listButtonListener.doReject(qualityChange);
			}
		});

		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listButtonListener.doDelete(qualityChange);
			}
		});
		
		return convertView;
	}
	
	public void setUnread_QualityChangeView(QualityChange qualityChange, BaseView bv){
		setQualityChangeInfo(qualityChange, bv);
	}
	
	public void setRead_QualityChangeView(QualityChange qualityChange, BaseView bv){
		setQualityChangeInfo(qualityChange, bv);
	}
	
	public void setApproveView(QualityChange qualityChange, BaseView bv){
		setQualityChangeInfo(qualityChange, bv);
	}
	
	public void setRejectView(QualityChange qualityChange, BaseView bv){
		setQualityChangeInfo(qualityChange, bv);
	}
	
	/**
	 * tv_2 shows a status chosen by send state: "fy" uses refuse_status, "py" uses
	 * next_status_name, and any other value uses apply_status.
	 */
	public void setQualityChangeInfo(QualityChange qualityChange, BaseView bv){
		bv.tv_1.setText(qualityChange.getmApplicationId());// 申请单号
		bv.tv_3.setText(qualityChange.getCust_name());// 客户名称
		bv.tv_4.setText(qualityChange.getChange_person());// 申请人
		bv.tv_7.setText(qualityChange.getChange_date());// 申请日期
		bv.tv_6.setText(qualityChange.getChange_type());// 变更类型
		if ("fy".equals(qualityChange.getSendState())) {
			// The bracketed text is written first and then replaced when the status is empty; a
			// null refuse_status gives "(null)" for a moment and ends as "".
			bv.tv_2.setText("(" + qualityChange.getRefuse_status() + ")");
			if (TextUtils.isEmpty(qualityChange.getRefuse_status())) {
				bv.tv_2.setText("");
			}
		} else if ("py".equals(qualityChange.getSendState())){
			bv.tv_2.setText("(" + qualityChange.getNext_status_name() + ")");
			if (TextUtils.isEmpty(qualityChange.getNext_status_name())) {
				bv.tv_2.setText("");
			}
		} else {
			// Here the empty check comes first, so parentheses are added only around a non-empty
			// apply_status; "A" shows as "(A)".
			if (TextUtils.isEmpty(qualityChange.getApply_status())) {
				bv.tv_2.setText("");
			} else {
				bv.tv_2.setText("(" + qualityChange.getApply_status() + ")");
			}
		}
	}

	/**
	 * Holder for one row's child views, created once per inflated row and stored as that row's
	 * tag.
	 */
	static class BaseView{
		LinearLayout check_ll;
		ImageView check_iv;

		TextView tv_1, tv_2, tv_3, tv_4, tv_6, tv_7;
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;

		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
		
	}
}
