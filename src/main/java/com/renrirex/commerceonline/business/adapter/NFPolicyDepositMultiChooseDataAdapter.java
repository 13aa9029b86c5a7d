/*
 * Binds NFPolicyDeposit records to ywsp_releasedeposit_item_multichoose rows for batch handling,
 * each with five text fields and a checkbox image. On every bind the image mirrors the record's
 * check state. Tapping the image flips that state, swaps the image at once and then calls
 * onMultiChooseListener. No spread panels or per-row approve, reject or delete actions exist here.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.NFPolicyDeposit;

import java.util.List;

/**
 * 非政策定金批量处理的数据适配器
 */
public class NFPolicyDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	/**
	 * @param context
	 * @param obj
	 * @param l
	 */
	public NFPolicyDepositMultiChooseDataAdapter(Activity context, List<?> obj, OnMultiChooseListener l) {
		// Hands the choose listener l to BaseMultiChooseDataAdapter; the checkbox click handler
		// below calls onMultiChooseListener.
		super(context, obj, l);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// Inflates and looks up widgets only when no recycled row is offered; the BaseView tag
		// lets reused rows skip findViewById.
		if (convertView == null) {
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
		} else {
			bv = (BaseView) convertView.getTag();
		}

		// The cast assumes dataList holds only NFPolicyDeposit records.
		final NFPolicyDeposit p = (NFPolicyDeposit) dataList.get(position);

		// Flags 20, 21, 53 and 54 all end in setReleaseDepositInfo; any other flag fills no text,
		// leaving whatever the reused row last showed.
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

		bv.tv_2.setVisibility(View.GONE);

		// 如果标志位为选中，将其背景设置为选中状态； 如果标志位为未选中，将其背景设置为未选中状态
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}

		final BaseView view = bv;

		// Only this row's image is changed, with no notifyDataSetChanged; the record state and
		// image stay in step because both are updated together here.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 更改选中按钮状态
				if (p.CheckState()) {
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				} else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				// 更改全选状态
				onMultiChooseListener.onMultiChoose();
			}
		});

		return convertView;
	}

	public void setUnread_ReleaseDepositView(NFPolicyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRead_ReleaseDepositView(NFPolicyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setApproveView(NFPolicyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	public void setRejectView(NFPolicyDeposit p, BaseView bv) {
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * Writes seq_id, creator name, department name, future status and creation date into tv_1,
	 * tv_3, tv_5, tv_6 and tv_7.
	 */
	public void setReleaseDepositInfo(NFPolicyDeposit p, BaseView bv) {
		// 编号
		bv.tv_1.setText(p.getSeq_id());
		// 申请人：
		bv.tv_3.setText(p.getCreate_person_name());
		// 部门名称：
		bv.tv_5.setText(p.getDept_name());
		// 期货状态：
		bv.tv_6.setText(p.getFuture_status());
		// 申请时间 ：
		bv.tv_7.setText(p.getCreate_date());
	}

	/**
	 * LISTVIEW控件存放类
	 */
	static class BaseView {
		/**
		 * tv_2 is looked up but hidden on every bind.
		 */
		TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;
		ImageView iv_check;
	}
}
