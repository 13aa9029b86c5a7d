/*
 * Shows VacationDeposit records as rows with a checkbox image so that several can be picked at
 * once. getView recycles rows through the BaseView holder in the row's tag, fills the text through
 * setReleaseDepositInfo, and draws the checkbox from the item's CheckState. A tap flips CheckState
 * on the item, updates that checkbox right away and calls onMultiChooseListener.onMultiChoose. The
 * status text is derived from the next_status code rather than read as a name.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.VacationDeposit;

import java.util.List;

public class VacationDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public VacationDepositMultiChooseDataAdapter(Activity context, List<?> obj,
			OnMultiChooseListener l) {
		super(context, obj, l);
	}
	
	/**
	 * Keeps one row's views so that a recycled row reuses them through its tag.
	 */
	static class BaseView {
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_20;
		ImageView iv_check;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BaseView bv;
		if (convertView == null) {
			// A null convertView means no row can be recycled, so a new one is inflated and its
			// holder is attached as the tag.
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			bv = new BaseView();
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);	
		}
		else {
			bv = (BaseView) convertView.getTag();
		}
		
		final VacationDeposit p = (VacationDeposit)dataList.get(position);
		// Flags other than 20, 21, 53 and 54 leave the text fields as they were on the recycled
		// row.
		switch (p.getFlag()) {
		// 未读
		case 20:
			setUnread_ReleaseDepositView(p, bv);
			break;
		// 已读
		case 21:
			setRead_ReleaseDepositView(p, bv);
			break;
		// 已通过
		case 53:
			setApproveView(p, bv);
			break;
		// 已驳回
		case 54:
			setRejectView(p, bv);
			break;
		default:
			break;
		}
		
		bv.tv_2.setVisibility(View.GONE);
		
		// The checkbox image comes from the item, so it stays right when the row is reused for
		// another item.
		if(p.CheckState()==true) {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}
		else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		
		// Set again on every bind so that the tap toggles the item now shown; only this checkbox
		// is redrawn, with no notifyDataSetChanged.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(p.CheckState()==true) {
					p.setCheckState(false);
					bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
			    }
				else {
					p.setCheckState(true);
					bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				// Called after the toggle so that the listener sees the updated selection.
				onMultiChooseListener.onMultiChoose();
			}
		});
		
		return convertView;
	}
	
	// 未读
	public void setUnread_ReleaseDepositView(VacationDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	// 已读
	public void setRead_ReleaseDepositView(VacationDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	// 已通过
	public void setApproveView(VacationDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
		
	// 已驳回
	public void setRejectView(VacationDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	/**
	 * Fills id, person name and creation date, then the derived status, and puts the leave type
	 * description in tv_7.
	 */
	public void setReleaseDepositInfo(VacationDeposit p, BaseView bv) {
		bv.tv_1.setText(p.getApply_id());
		bv.tv_3.setText(p.getPers_name());
		bv.tv_5.setText(p.getCreate_date());
		// getNext_status() must be non-null. "21", "31" and "41" map to department, management
		// department and company approval pending. Other values leave tv_6 empty.
		bv.tv_6.setText("");
		if(p.getNext_status().equals("21")){
			bv.tv_6.setText("待部门审批");
		}else if(p.getNext_status().equals("31")){
			bv.tv_6.setText("待管理部审批");
		}
		// Example: "41" passes the first two tests and is matched here.
		if(p.getNext_status().equals("41")){
			bv.tv_6.setText("待公司审批");
		}
		bv.tv_7.setText(p.getLeave_type_desc());	
	}

}
