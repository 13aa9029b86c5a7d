/*
 * Binds AgencyRateDeposit records to approval list rows that have an expandable action area.
 * getView reuses a cached BaseView holder and fills the texts through the flag-specific setters.
 * It then sets what the selection area, arrow and action panels show from can_operate, the flag
 * and the record's spread state. Spread state is stored on the records, so the click handler
 * changes it across the whole list and calls notifyDataSetChanged to rebind every visible row. The
 * approve, reject and delete buttons pass the record to listButtonListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.AgencyRateDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AgencyRateDepositDataAdapter extends BaseListAdapter
{
	
	
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView>	ivList = new ArrayList<ImageView>();
	
	/**
	 * Set during each getView call: it is true only for flags 53 and 54, and it decides which
	 * action panel an expanded row shows.
	 */
	private boolean isTreated = false;

	public AgencyRateDepositDataAdapter(Activity context, List<?> obj)
	{
		super(context, obj);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		BaseView bv;
		// A new row inflates the layout and keeps its views in a BaseView tag, and a recycled row
		// reuses that tag. Every visibility is therefore set on both branches below, so a row
		// never keeps another record's state.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
			bv = new BaseView();

			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);//勾选lL
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);// 展开/收起箭头

			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);

			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
			
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			
			
			convertView.setTag(bv);
		}
		else
		{
			bv = (BaseView) convertView.getTag();
		}

		final AgencyRateDeposit p = (AgencyRateDeposit) dataList.get(position);

		isTreated = false;
		// Flags 20, 21, 53 and 54 all fill the same texts; flags 53 and 54 also mark the row as
		// handled.
		switch (p.getFlag())
		{
			case 20:
				setUnread_HandworkDiscountDepositView(p, bv);
				break;
			case 21:
				setRead_HandworkDiscountDepositView(p,bv);
				break;
			case 53:
				setApproveView(p, bv);
				isTreated = true;
				break;
			case 54:
				setRejectView(p, bv);
				isTreated = true;
				break;
		}
		bv.tv_2.setVisibility(View.GONE);

		// A can_operate of "0" hides the selection area and shows the enter arrow; any other
		// value, null included, shows the selection area instead.
		if ("0".equals(p.getCan_operate()))
		{
			bv.check_ll.setVisibility(View.GONE);// 不显示勾选框
			bv.ll_enter.setVisibility(View.VISIBLE);// 显示右侧箭头
		}
		else
		{
			bv.check_ll.setVisibility(View.VISIBLE);// 显示勾选框
			bv.ll_enter.setVisibility(View.GONE);// 不显示右侧箭头
		}
		
		/** 初始化时候的状态 展开或隐藏 */
		if(p.isSpread())
		{
			// 展开，显示操作按钮
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			// An expanded row that is handled (flag 53 or 54) shows the delete panel; any other
			// expanded row shows the approve and reject panel.
			if(isTreated)
			{
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}
			else
			{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		}
		else
		{
			// 收起，隐藏操作按钮
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		
		final BaseView view = bv;

		/** 点击事件 */
		bv.check_ll.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				
				// Collapsing clears the spread flag on every record, so no row stays expanded
				// after the rebind.
				if(p.isSpread())
				{
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					
					for (int i = 0; i < dataList.size(); i++)
					{
						AgencyRateDeposit ca = (AgencyRateDeposit) dataList.get(i);
						ca.setSpread(false);
					}
					
				}
				else
				{
					// Expanding clears spread on every record and then sets it only at the tapped
					// position, so at most one row is open. For example, tapping position 2 while
					// row 0 is open leaves only record 2 spread.
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
				
					// 只展开当前点击的一项
					for (int i = 0; i < dataList.size(); i++)
					{
						AgencyRateDeposit ca = (AgencyRateDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if(i == position)
							ca.setSpread(true);
					}
				}
				
				// A full rebind follows the direct view changes above, so the rules in getView
				// decide the final arrow and panels of every row.
				notifyDataSetChanged();
			}

		});
		
		/** 审核通过 */
		bv.btn_approve.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The record goes to listButtonListener as it is; the adapter itself does no
				// approve, reject or delete work.
				listButtonListener.doApprove(p);
			}

		});
		
		/** 审核驳回 */
		bv.btn_reject.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				listButtonListener.doReject(p);
			}

		});
	
		/** 删除 */
		bv.btn_delete.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				listButtonListener.doDelete(p);
			}

		});

		return convertView;

	}

	/**
	 * 设置展示 未阅读数据
	 */
	public void setUnread_HandworkDiscountDepositView(AgencyRateDeposit p, BaseView bv)
	{
		setHandworkDiscountDepositInfo(p, bv);
	}

	/**
	 * 设置展示 阅读数据
	 */
	public void setRead_HandworkDiscountDepositView(AgencyRateDeposit p, BaseView bv)
	{
		setHandworkDiscountDepositInfo(p, bv);
	}

	/**
	 * 设置展示 已通过数据
	 */
	public void setApproveView(AgencyRateDeposit p, BaseView bv)
	{
		setHandworkDiscountDepositInfo(p, bv);
	
	}

	/**
	 * 设置展示 已驳回数据
	 */
	public void setRejectView(AgencyRateDeposit p, BaseView bv)
	{
		setHandworkDiscountDepositInfo(p, bv);
		
	}

	public void setHandworkDiscountDepositInfo(AgencyRateDeposit p, BaseView bv)
	{
		bv.tv_1.setText(p.getApply_id());
		bv.tv_3.setText(p.getCust_name());
		bv.tv_5.setText(p.getCreate_person());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getModi_date());
	}

	/**
	 * Row views are cached as the row's tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	static class BaseView
	{
		LinearLayout check_ll;// 勾选框
		ImageView check_iv;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_20;
		
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;

		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}
}
