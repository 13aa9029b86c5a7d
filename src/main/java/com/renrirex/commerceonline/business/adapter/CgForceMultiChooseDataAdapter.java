/*
 * Renders CgForce records as rows of a multi-select list, each with a checkbox image. getView
 * caches child views in a holder and fills five texts through four flag-specific setters, all of
 * which call setReleaseDepositInfo. It hides tv_2 and draws the checkbox from the item's check
 * state. Tapping the checkbox flips that state on the item in the shared list, updates the image
 * and notifies the inherited OnMultiChooseListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.CgForce;

import java.util.List;

public class CgForceMultiChooseDataAdapter extends
		BaseMultiChooseDataAdapter {

	public CgForceMultiChooseDataAdapter(Activity context, List<?> obj,
			OnMultiChooseListener listener) {
		super(context, obj, listener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BaseView holder;
		// With no recycled row, the layout is inflated and its views are looked up once; recycled
		// rows reuse the holder from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.ywsp_releasedeposit_item_multichoose, null);
			holder = new BaseView();
			holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			holder.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			holder.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			holder.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			holder.iv_check = (ImageView) convertView
					.findViewById(R.id.iv_check);
			convertView.setTag(holder);
		} else {
			holder = (BaseView) convertView.getTag();
		}

		final CgForce item = (CgForce) dataList.get(position);
		// Flags outside these four skip the switch and leave a recycled row's texts unchanged.
		switch (item.getFlag()) {
		case 20:// 未阅
			setUnread_ReleaseDepositView(item, holder);
			break;
		case 21:// 已阅
			setRead_ReleaseDepositView(item, holder);
			break;
		case 53:// 同意
			setApproveView(item, holder);
			break;
		case 54:// 已拒绝
			setRejectView(item, holder);
			break;
		}
		// tv_2 这里不需要，所以隐藏
		holder.tv_2.setVisibility(View.GONE);
		// Both branches set the image so a reused row does not show a stale checkbox.
		if (item.CheckState()) {
			holder.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			holder.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}

		final BaseView view = holder;
		// The selection lives on the item rather than the view, so it survives scrolling; the
		// listener is rebound each call to capture this row's item.
		holder.iv_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (item.CheckState()) {
					item.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_off));
				} else {
					item.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_on));
				}
				// Fired after each toggle in either direction so the caller can recount the
				// selection.
				onMultiChooseListener.onMultiChoose();

			}
		});

		return convertView;
	}

	static class BaseView {
		ImageView iv_check;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_20;
	}

	/* 未阅 **************************************************/

	public void setUnread_ReleaseDepositView(CgForce item, BaseView holder) {
		setReleaseDepositInfo(item, holder);
	}

	/* 已阅 **************************************************/

	public void setRead_ReleaseDepositView(CgForce item, BaseView holder) {
		setReleaseDepositInfo(item, holder);
	}

	/* 同意 **************************************************/

	public void setApproveView(CgForce item, BaseView holder) {
		setReleaseDepositInfo(item, holder);
	}

	/* 拒绝 **************************************************/

	public void setRejectView(CgForce item, BaseView holder) {
		setReleaseDepositInfo(item, holder);
	}

	/**
	 * 设置列表项信息
	 * 
	 * @param item
	 * @param holder
	 */
	public void setReleaseDepositInfo(CgForce item, BaseView holder) {
		// Same five fields as CgForceDataAdapter: apply id, customer name, committer name, future
		// status and submit date.
		holder.tv_1.setText(item.getApply_id());
		holder.tv_3.setText(item.getCustomer_name());
		holder.tv_5.setText(item.getForce_commiter_name());
		holder.tv_6.setText(item.getFuture_status());
		holder.tv_7.setText(item.getForce_submit_date());
	}

}
