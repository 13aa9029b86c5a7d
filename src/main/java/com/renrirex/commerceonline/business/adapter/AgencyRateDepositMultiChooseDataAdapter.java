/*
 * Binds AgencyRateDeposit records to list rows that have a checkbox for choosing several at once.
 * getView fills the texts through the flag-specific setters and draws the checkbox from the
 * record's check state. Tapping the checkbox flips that state on the record, redraws the icon in
 * place and calls onMultiChooseListener so the owner can react to the new choice.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.AgencyRateDeposit;

import java.util.List;

public class AgencyRateDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter
{

	public AgencyRateDepositMultiChooseDataAdapter(Activity context, List<?> obj,
			com.renrirex.commerceonline.business.adapter.BaseMultiChooseDataAdapter.OnMultiChooseListener onMultiChooseListener)
	{
		super(context, obj, onMultiChooseListener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Row views are cached in a BaseView tag the first time a row is inflated and reused when
		// the row is recycled.
		BaseView bv;
		if (convertView == null)
		{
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
		else
		{
			bv = (BaseView) convertView.getTag();
		}

		final AgencyRateDeposit p = (AgencyRateDeposit) dataList.get(position);

		// Flags 20, 21, 53 and 54 all fill the same texts, with the creation date in the last
		// field.
		switch (p.getFlag())
		{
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
		bv.tv_2.setVisibility(View.GONE);

		// The icon is set from the record on every bind, so a recycled row never shows another
		// record's checkbox.
		if (p.CheckState()) // 如果选中
		{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}
		else
		{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}

		final BaseView view = bv;
		bv.iv_check.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The choice is kept on the record and not on the row, so it survives scrolling.
				// The icon is redrawn here directly because no notifyDataSetChanged follows.
				if (p.CheckState())
				{
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}
				else
				{
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				// The callback takes no arguments; the current choice can only be read from the
				// records' check states.
				onMultiChooseListener.onMultiChoose();
			}
		});

		return convertView;

	}

	/**
	 * 设置展示 未阅读数据
	 */
	public void setUnread_ReleaseDepositView(AgencyRateDeposit p, BaseView bv)
	{
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * 设置展示 阅读数据
	 */
	public void setRead_ReleaseDepositView(AgencyRateDeposit p, BaseView bv)
	{
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * 设置展示 已通过数据
	 */
	public void setApproveView(AgencyRateDeposit p, BaseView bv)
	{
		setReleaseDepositInfo(p, bv);
	}

	/**
	 * 设置展示 已驳回数据
	 */
	public void setRejectView(AgencyRateDeposit p, BaseView bv)
	{
		setReleaseDepositInfo(p, bv);
	}

	public void setReleaseDepositInfo(AgencyRateDeposit p, BaseView bv)
	{
		bv.tv_1.setText(p.getApply_id());
		bv.tv_3.setText(p.getCust_name());
		bv.tv_5.setText(p.getCreate_person());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getCreate_date());
	}

	/**
	 * Holder for the row views, stored as the row's tag.
	 */
	static class BaseView
	{
		ImageView iv_check;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_20;
	}
}
