/*
 * Renders each RecordDeposit as a list row with a checkbox image, for a screen where several items
 * can be chosen at once. getView inflates or reuses a row, fills four text views from the item,
 * hides two others and paints the checkbox from the item's check state. Tapping the checkbox flips
 * that state on the item itself and then calls the inherited multi-choose listener, so the chosen
 * set is read from the data list rather than from the views.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.RecordDeposit;

import java.util.List;

public class RecordDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public RecordDepositMultiChooseDataAdapter(Activity context, List<?> list,
			OnMultiChooseListener onMultiChooseListener) {
		super(context, list, onMultiChooseListener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BaseView bv;
		
		// Views are looked up once per inflated row and cached as the view's tag, so a recycled
		// convertView skips findViewById.
		if (convertView == null) {
		    convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
			bv = new BaseView();
			bv.tv_1=(TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2=(TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3=(TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5=(TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6=(TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7=(TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_20=(TextView) convertView.findViewById(R.id.tv_20);
			
		bv.iv_check=(ImageView) convertView.findViewById(R.id.iv_check);
		convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		
		final RecordDeposit p = (RecordDeposit) dataList.get(position);
		
		// All four handled flags lead to setReleaseDepositInfo, so the flag does not change what
		// is shown; any other flag value skips the text setup.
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
		default:
			break;
		}
		
		// tv_2 and tv_3 are hidden on every bind, recycled rows included.
		bv.tv_2.setVisibility(View.GONE);
		bv.tv_3.setVisibility(View.GONE);
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}

		final BaseView view  = bv;
		// The listener is replaced on every bind so that a recycled row toggles the item now at
		// this position; it redraws only this checkbox and leaves the rest to the listener
		// callback.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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

	public void setUnread_ReleaseDepositView(RecordDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRead_ReleaseDepositView(RecordDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setApproveView(RecordDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRejectView(RecordDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * Writes the apply id, applicant name, future status and apply date into tv_1, tv_5, tv_6 and
	 * tv_7.
	 */
	public void setReleaseDepositInfo(RecordDeposit p, BaseView bv) {
		bv.tv_1.setText(p.getApply_id());
		bv.tv_5.setText(p.getApply_user_name());	
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getApply_date());
	}

	static class BaseView {
		TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;
		ImageView iv_check;
	}
}
