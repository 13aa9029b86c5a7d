/*
 * Binds WithMoney items into rows of a multi-select list, reusing each row's views through a
 * BaseView holder kept in the row's tag. Each bind fills the text fields from the item and sets
 * the checkbox image from the item's check state. Tapping the image flips that state on the item,
 * swaps the image and then calls onMultiChooseListener so the caller can react to the new
 * selection. The four flag-specific setters all delegate to setWithMoneyInfo, so every recognised
 * flag renders the row the same way.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.WithMoney;
import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.List;

public class WithMoneyMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {
	/**
	 * Holder for one row's child views, stored as the row's tag so findViewById runs only when a
	 * row is first inflated.
	 */
	static class BaseView {
		TextView tv_1;// 申请编号
		TextView tv_2;// 状态
		TextView tv_3;// 客户名称
		TextView tv_4;// 合同类型
		TextView tv_6;// 金额
		TextView tv_7;// 交易类型/付款方式
		TextView tv_8;
		ImageView iv_check;
	}

	public WithMoneyMultiChooseDataAdapter(Activity context, List<?> data,
			OnMultiChooseListener onMultiChooseListener) {
		super(context, data, onMultiChooseListener);
	}

	/**
	 * 将xml文件转换成view
	 * */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// A null convertView means there is no recycled row to reuse; otherwise the holder
		// attached at inflation is read back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.ywsp_withmoney_item_multichoose, null);
			bv = new BaseView();
			/**
			 * 初始化view
			 */
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		/*
		 * 给view绑定数据
		 */
		final WithMoney withMoney = (WithMoney) dataList.get(position);
		// Flag values 20, 21, 53 and 54 each pick a setter, and each of them ends in
		// setWithMoneyInfo; any other value skips text binding.
		switch (withMoney.getFlag()) {
		case 20:// 未读数据
			setUnread_WithMoneyView(withMoney, bv);
			break;
		case 21:// 已读审批的数据
			setRead_WithMoneyView(withMoney, bv);
			break;
		case 53:// 审批通过的数据
			setApproveView(withMoney, bv);
			break;
		case 54:// 审批驳回的数据
			setRejectView(withMoney, bv);
			break;
		default:
			break;
		}
		// The image is set on every bind because a recycled row still shows the previous item's
		// checkbox state.
		if (withMoney.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}
		// Final copy lets the anonymous listener reach the holder; the listener is replaced on
		// each bind, so it always acts on the item currently shown in this row.
		final BaseView view = bv;
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (withMoney.CheckState()) {
					withMoney.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_off));
				} else {
					withMoney.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_on));
				}
				// Called after the item's state has changed, so the listener sees the updated
				// selection.
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}

	/**
	 * 给未读数据的view添加数据
	 */
	public void setUnread_WithMoneyView(WithMoney withMoney, BaseView bv) {
		setWithMoneyInfo(withMoney, bv);
	}

	public void setRead_WithMoneyView(WithMoney withMoney, BaseView bv) {
		setWithMoneyInfo(withMoney, bv);
	}

	public void setApproveView(WithMoney withMoney, BaseView bv) {
		setWithMoneyInfo(withMoney, bv);
	}

	public void setRejectView(WithMoney withMoney, BaseView bv) {
		setWithMoneyInfo(withMoney, bv);
	}

	/**
	 * tv_1 shows application id and contract id joined by a slash, e.g. "A1" and "C9" give
	 * "A1/C9"; a null or empty contract id gives just "A1".
	 */
	public void setWithMoneyInfo(WithMoney withMoney, BaseView bv) {
		if (!TextUtils.isEmpty(withMoney.getContract_id())) {
			bv.tv_1.setText(withMoney.getmApplicationId() + "/"
					+ withMoney.getContract_id());
		} else {
			bv.tv_1.setText(withMoney.getmApplicationId());
		}
		bv.tv_3.setText(withMoney.getCust_name());
		bv.tv_4.setText(withMoney.getContract_type() + " "
				+ withMoney.getBusiness_type());
		// The suffix is appended before formatting, so an amount of 1500 reaches the formatter as
		// "1500元".
		bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(withMoney
				.getTot_amount() + "元"));
		bv.tv_7.setText(withMoney.getTrans_type_name() + " "
				+ withMoney.getPay_style());
		// Reset to visible first, because a recycled row may have been hidden by the empty-status
		// branch below.
		bv.tv_2.setVisibility(View.VISIBLE);
		// Send state picks the status text: "py" shows the next status name, "fy" the refuse
		// status, and anything else, including null, the apply status; an empty apply status hides
		// tv_2.
		if ("py".equals(withMoney.getSendState())) {
			bv.tv_2.setText(withMoney.getNext_status_name());
		} else if ("fy".equals(withMoney.getSendState())) {
			bv.tv_2.setText(withMoney.getRefuse_status());
		} else {
			if (!TextUtils.isEmpty(withMoney.getApply_status())) {
				bv.tv_2.setText(withMoney.getApply_status());
			} else {
				bv.tv_2.setText("");// 把为null的设置为空
				bv.tv_2.setVisibility(View.GONE);
			}
		}
	}
}
