/*
 * Binds WithMoney withdrawal records to expandable rows showing application and contract number,
 * customer, trade and business type, formatted amount, fund and payment type, and a status line.
 * For each row, getView reuses the holder from the view tag and fills the texts through the setter
 * chosen by flag. It then sets toggle, arrow and action-panel visibility from can-operate, the
 * spread flag and isTreated. Tapping the toggle rewrites spread flags across the whole list, so at
 * most one row stays expanded, and refreshes the list. Approve, reject and delete buttons forward
 * the row's record to the inherited listButtonListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.WithMoney;
import com.renrirex.commerceonline.com.DecimalFormatUtil;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class WithMoneyDataAdapter extends BaseListAdapter
{
	/** 是否已处理 */
	private boolean isTreated = false; 

	public WithMoneyDataAdapter(Activity context, List<?> data)
	{
		super(context, data);
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		BaseView view = null;
		// A fresh row is inflated and its children are cached in a BaseView tag; a recycled row
		// reuses that tag.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.ywsp_withmoney_item,
					null);
			view = new BaseView();

			view.check_ll = (LinearLayout) convertView
					.findViewById(R.id.check_ll);
			view.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			view.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			view.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			view.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			view.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			view.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			view.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			view.ll_approve = (LinearLayout) convertView
					.findViewById(R.id.ll_approve);
			view.ll_enter = (LinearLayout) convertView
					.findViewById(R.id.ll_enter);
			view.ll_delete = (LinearLayout) convertView
					.findViewById(R.id.ll_delete);

			view.btn_approve = (Button) convertView
					.findViewById(R.id.btn_approve);
			view.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			view.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(view);
		}
		else
		{
			view = (BaseView) convertView.getTag();
		}

		final WithMoney withMoney = (WithMoney) dataList.get(position);
		// Reset before the switch so an earlier row's value does not leak into this row.
		isTreated = false;
		switch (withMoney.getFlag())
		{
			case 20:// 提款列表--未读
				setUnread_WithMoneyView(withMoney, view);
				break;
			case 21:// 提款列表--已读
				setRead_WithMoneyView(withMoney, view);
				break;
			case 53:// 提款列表--已审批
				setApproveView(withMoney, view);
				isTreated = true;
				break;
			case 54:// 提款列表--已驳回
				setRejectView(withMoney, view);
				isTreated = true;
				break;
			default:
				break;
		}

		// Only the exact string "0" hides the expand toggle and shows ll_enter; null or any other
		// value keeps the toggle.
		if ("0".equals(withMoney.getCan_operate()))
		{
			view.check_ll.setVisibility(View.GONE);
			view.ll_enter.setVisibility(View.VISIBLE);
		}
		else
		{
			view.check_ll.setVisibility(View.VISIBLE);
			view.ll_enter.setVisibility(View.GONE);
		}
		// Expanded rows show one panel: delete when the record is approved or rejected,
		// approve/reject otherwise. Collapsed rows show neither.
		if (withMoney.isSpread())
		{
			view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if (isTreated) {
				//如果是已审批
				view.ll_approve.setVisibility(View.GONE);
				view.ll_delete.setVisibility(View.VISIBLE);
			} else {
				//如果是未审批
				view.ll_approve.setVisibility(View.VISIBLE);
				view.ll_delete.setVisibility(View.GONE);
			}
		}
		else
		{
			view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			view.ll_approve.setVisibility(View.GONE);
			view.ll_delete.setVisibility(View.GONE);
		}
		final BaseView myview = view;
		view.check_ll.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Collapsing clears every record's spread flag. Expanding clears all of them and
				// then sets only this position, so opening row 3 closes whichever row was open.
				// The icon and panel changes made here are reapplied from the flags when the list
				// redraws.
				if (withMoney.isSpread())
				{
					withMoney.setSpread(false);
					myview.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					myview.ll_approve.setVisibility(View.GONE);
					//其它条目收起
					for (int i=0;i<dataList.size();i++)
					{
						WithMoney item=(WithMoney)dataList.get(i);
						item.setSpread(false);


					}
				}
				else
				{
					withMoney.setSpread(true);
					myview.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					myview.ll_approve.setVisibility(View.VISIBLE);
					//其它条目收起
					for (int i=0;i<dataList.size();i++)
					{
						WithMoney item=(WithMoney)dataList.get(i);
						item.setSpread(false);

						if (i==position) item.setSpread(true);


					}

				}
				// Both calls notify the list's observers, so visible rows rebind from the updated
				// spread flags.
				notifyDataSetInvalidated();
				notifyDataSetChanged();
			}
		});

		// Listeners are reattached on each bind, so the captured withMoney is always the record
		// now shown in this row.
		view.btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//审批按钮事件
				listButtonListener.doApprove(withMoney);
			}
		});
		view.btn_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//驳回按钮事件
				listButtonListener.doReject(withMoney);
			}
		});
		view.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//删除按钮事件
				listButtonListener.doDelete(withMoney);
			}
		});
		return convertView;
	}

	/**
	 * 提款->未读提款列表数据
	 */
	public void setUnread_WithMoneyView(WithMoney p, BaseView view)
	{
		setWithMoneyInfo(p, view);
	}

	/**
	 * 提款->已读提款列表数据
	 */
	public void setRead_WithMoneyView(WithMoney p, BaseView view)
	{

		setWithMoneyInfo(p, view);
	}

	/**
	 * 提款->已审批提款列表数据
	 */
	public void setApproveView(WithMoney p, BaseView view)
	{
		setWithMoneyInfo(p, view);
	}

	public void setRejectView(WithMoney p, BaseView view)
	{
		setWithMoneyInfo(p, view);
	}

	public void setWithMoneyInfo(WithMoney withMoney, BaseView view)
	{
		// With a non-empty contract id, the first line joins the application id and contract id
		// with a slash, so "A1" and "C9" give "A1/C9". Otherwise the line shows only the
		// application id.
		if (!TextUtils.isEmpty(withMoney.getContract_id()))
		{
			view.tv_1.setText(withMoney.getmApplicationId() + "/"
					+ withMoney.getContract_id());
		}
		else
		{
			view.tv_1.setText(withMoney.getmApplicationId());
		}
		view.tv_3.setText(withMoney.getCust_name());
		view.tv_4.setText(withMoney.getContract_type() + " "
				+ withMoney.getBusiness_type());
		// Amount formatted by DecimalFormatUtil, with the currency suffix appended.
		view.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(withMoney.getTot_amount()) + "元");
		view.tv_7.setText(withMoney.getTrans_type_name() + " "
				+ withMoney.getPay_style());
		// Made visible first because a recycled row may have had tv_2 hidden by the empty-status
		// branch below.
		view.tv_2.setVisibility(View.VISIBLE);
		// The status text depends on sendState: "py" shows the next status name and "fy" shows the
		// refuse status. Any other value, null included, shows apply_status, or hides tv_2 when
		// apply_status is empty.
		if ("py".equals(withMoney.getSendState()))
		{
			view.tv_2.setText(withMoney.getNext_status_name());
		}
		else if ("fy".equals(withMoney.getSendState()))
		{
			view.tv_2.setText(withMoney.getRefuse_status());
		}
		else
		{
			if(!TextUtils.isEmpty(withMoney.getApply_status())){
				view.tv_2.setText(withMoney.getApply_status());
			}else{
				view.tv_2.setText("");
				view.tv_2.setVisibility(View.GONE);
			}
			
		}
	}

	/**
	 * Row holder kept in the row view's tag so child lookups happen only on inflation.
	 */
	static class BaseView
	{
		LinearLayout check_ll;// 事件
		ImageView check_iv;// 展开图标
		TextView tv_1;// 流水号
		TextView tv_2;// 状态
		TextView tv_3;// 客户名称
		TextView tv_4;// 贸易模式 业务品种
		TextView tv_6;// 提款金额
		TextView tv_7;// 资金类型 支付方式
		LinearLayout ll_approve;// 审批
		LinearLayout ll_enter;// 跳转
		LinearLayout ll_delete;// 删除
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;

	}
}
