/*
 * Renders CgAlter records as rows of a multi-select list, each with a checkbox image. getView
 * caches child views in a holder. It fills the texts through four flag-specific setters, all of
 * which call setCgAlterInfo, and draws the checkbox from the item's check state. Tapping the
 * checkbox flips that state on the item in the shared data list and updates the image at once. It
 * then notifies the inherited OnMultiChooseListener, so the caller can react to the new selection.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.CgAlter;

import java.util.List;

public class CgAlterMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public CgAlterMultiChooseDataAdapter(Activity context, List<?> obj,
			OnMultiChooseListener listener) {
		super(context, obj, listener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BaseView holder;
		// Without a recycled row, the layout is inflated and the child views are looked up once;
		// otherwise the holder is read back from the row's tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.ywsp_cgalter_item_multichoose, null);
			holder = new BaseView();
			holder.tv_alter_id = (TextView) convertView
					.findViewById(R.id.tv_applyId);
			holder.tv_apply_person_name = (TextView) convertView
					.findViewById(R.id.tv_apply_person_name);
			holder.tv_apply_status = (TextView) convertView
					.findViewById(R.id.apply_status);
			holder.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.iv_check = (ImageView) convertView
					.findViewById(R.id.iv_check);
			holder.tv_contract_id = (TextView)convertView.findViewById(R.id.tv_contract_id);
			convertView.setTag(holder);
		} else {
			holder = (BaseView) convertView.getTag();
		}

		final CgAlter item = (CgAlter) dataList.get(position);
		// Flags other than these four skip the switch, leaving a recycled row's previous texts in
		// place.
		switch (item.getFlag()) {
		case 20:// 未阅
			setUnread_CgAlterView(item, holder);
			break;
		case 21:// 已阅
			setRead_CgAlterView(item, holder);
			break;
		case 53:// 同意
			setApproveView(item, holder);
			break;
		case 54:// 已拒绝
			setRejectView(item, holder);
			break;
		}

		// Both branches set the image so a recycled row does not show the previous item's
		// checkbox.
		if (item.CheckState()) {
			holder.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			holder.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}

		final BaseView view = holder;
		// The check state is kept on the item, not the view, so selections stay correct as rows
		// scroll and are reused; the listener is rebound each call to capture this item.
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
				// Called after every toggle, whether the item was checked or unchecked.
				onMultiChooseListener.onMultiChoose();

			}
		});

		return convertView;
	}

	static class BaseView {
		ImageView iv_check;
		TextView tv_alter_id;
		TextView tv_contract_id;
		TextView tv_apply_status;
		TextView tv_apply_date;
		TextView tv_apply_person_name;
		TextView tv_status;
	}

	/* 未阅 **************************************************/

	public void setUnread_CgAlterView(CgAlter item, BaseView holder) {
		setCgAlterInfo(item, holder);
	}

	/* 已阅 **************************************************/

	public void setRead_CgAlterView(CgAlter item, BaseView holder) {
		setCgAlterInfo(item, holder);
	}

	/* 同意 **************************************************/

	public void setApproveView(CgAlter item, BaseView holder) {
		setCgAlterInfo(item, holder);
	}

	/* 拒绝 **************************************************/

	public void setRejectView(CgAlter item, BaseView holder) {
		setCgAlterInfo(item, holder);
	}

	/**
	 * 设置更改单信息
	 * 
	 * @param item
	 * @param holder
	 */
	public void setCgAlterInfo(CgAlter item, BaseView holder) {
		// The person text follows the same rule as the single-choice adapter: "A(S1-D2)" when a
		// segment name is present, otherwise just the person.
		holder.tv_alter_id.setText(item.getAlter_id());
		holder.tv_status.setText(item.getApply_date());
		if (item.getSeg_name() != null && !"".equals(item.getSeg_name())) {
			holder.tv_apply_person_name.setText(item.getApply_person() + "("
					+ item.getSeg_name() + "-" + item.getDept_name() + ")");
		} else {
			holder.tv_apply_person_name.setText(item.getApply_person());
		}
		// The fallback always adds parentheses, so an empty apply status shows as "()" and a null
		// one as "(null)".
		if ("py".equals(item.getSendState())) {// 批阅
			holder.tv_apply_status.setText("("
					+ item.getNext_status_name() + ")");
		}else if ("fy".equals(item.getSendState())) {// 否决
			holder.tv_apply_status.setText("(" + item.getRefuse_status() + ")");
		}  else {
			holder.tv_apply_status.setText("(" + item.getApply_status() + ")");
		}
	}

}
