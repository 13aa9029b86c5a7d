/*
 * Renders a multi-select list of items that extend BusinessBaseInfo, with a check icon on each
 * row. getView reuses a cached BaseView holder and sends the item to one of four state hooks
 * according to its flag. It then hides tv_2, draws the check icon from the item's own check state,
 * and wires a click that flips that state and tells the OnMultiChooseListener. Subclasses fill the
 * row text by overriding showData, and can change the layout through getLayoutId.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;

import java.util.List;

public class BaseApprovalChooseDataAdapter<T extends BusinessBaseInfo> extends BaseMultiChooseDataAdapter {

	public BaseApprovalChooseDataAdapter(Activity context, List<?> obj,
			OnMultiChooseListener onMultiChooseListener) {
		super(context, obj, onMultiChooseListener);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv;
		// Only newly inflated rows do the findViewById lookups; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(getLayoutId(), null);
			bv = new BaseView();

			// 设置内容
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

		final T p = (T) dataList.get(position);
		final BaseView view = bv;

		// Any flag other than 20, 21, 53 or 54 calls no hook, so the row's text views are left as
		// they were.
		switch (p.getFlag()) {
		// 未读状态
		case 20:
			setUnread_ReleaseDepositView(p, bv);
			break;
		// 已读状态
		case 21:
			setRead_ReleaseDepositView(p, bv);
			break;
		// 已审批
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
		// 详情
		bv.tv_2.setVisibility(View.GONE);

		// The icon is redrawn from the item on every bind, because a recycled row may last have
		// shown another item.
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}

		// The listener is replaced on every bind so it acts on the item now at this position. The
		// checked state lives in the item, so it survives scrolling and recycling.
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
				// Called after every toggle so the host can recount or act on the selection.
				onMultiChooseListener.onMultiChoose();
			}
		});

		return convertView;
	}

	public static class BaseView {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_5;
		public TextView tv_6;
		public TextView tv_7;
		public TextView tv_20;
		public ImageView iv_check;
	}

	/**
	 * All four state hooks end in showData. A subclass can override one of them to draw that state
	 * differently.
	 */
	public void setUnread_ReleaseDepositView(T p, BaseView bv) {
		showData(p,bv);
	}

	public void setRead_ReleaseDepositView(T p, BaseView bv) {
		showData(p,bv);
	}

	public void setApproveView(T p, BaseView bv) {
		showData(p,bv);
	}

	public void setRejectView(T p, BaseView bv) {
		showData(p,bv);
	}
	
	/**
	 * Empty here, so rows stay blank unless a subclass fills the holder's text views.
	 */
	public void showData(T p, BaseView bv){
		
	}
	
	/**
	 * An overriding layout must at least hold tv_2 and iv_check, because getView calls methods on
	 * both directly.
	 */
	public int getLayoutId() {
		return R.layout.ywsp_releasedeposit_item_multichoose;
	}
}
