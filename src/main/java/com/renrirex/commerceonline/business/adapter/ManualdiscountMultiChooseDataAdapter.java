/*
 * Builds rows for a multi-select list of manual-discount records and reuses row views through a
 * holder kept in the tag. getView fills the text fields through the per-flag setters and draws a
 * checkbox from the record's check state. Tapping the checkbox flips that state on the record,
 * redraws only that checkbox, and then calls onMultiChooseListener so the owner can read the new
 * selection.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.ManualdiscountDeposit;

import java.util.List;

public class ManualdiscountMultiChooseDataAdapter extends BaseMultiChooseDataAdapter{

	public ManualdiscountMultiChooseDataAdapter(Activity context, List<?> obj,OnMultiChooseListener l) {
		super(context, obj, l);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv;
		// The child views are looked up only when a row is inflated; recycled rows return their
		// cached holder from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose,
					null);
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
		} else {
			bv = (BaseView) convertView.getTag();
		}
		bv.tv_20.setVisibility(View.GONE);
		bv.tv_2.setVisibility(View.GONE);
		final ManualdiscountDeposit p = (ManualdiscountDeposit) dataList
				.get(position);

		// A flag outside 20, 21, 53 and 54 sets no text, so a recycled row keeps the previous
		// record's text.
		switch (p.getFlag()) {
		case 20:
			setUnread_ReleaseDepositView(p, bv);
			break;
		case 21:
			setRead_ReleaseDepositView(p, bv);
			break;
		case 53:
			setApproveView(p, bv);
			break;
		case 54:
			setRejectView(p, bv);
			break;
		}

		// The checkbox is redrawn from the record on every call, because a recycled row may last
		// have shown the opposite state.
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = bv;
		bv.iv_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only this checkbox image is updated and the adapter is not notified. The
				// listener is called after the state is stored, so it sees the new value.
				if (p.CheckState()) {
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_off));
				} else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_on));
				}
				onMultiChooseListener.onMultiChoose();
			}
		});

		return convertView;
	}

	public void setUnread_ReleaseDepositView(ManualdiscountDeposit p,
			BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRead_ReleaseDepositView(ManualdiscountDeposit p,
			BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setApproveView(ManualdiscountDeposit p,
			BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}
	
	public void setRejectView(ManualdiscountDeposit p,
			BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * Follows the same label rules as the expandable manual-discount list, except that tv_5 shows
	 * the modification date.
	 */
	public void setReleaseDepositInfo(ManualdiscountDeposit p, BaseView bv) {
		bv.tv_5.setText(p.getModi_date());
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
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_20;
		ImageView iv_check;
	}

}
