/*
 * Binds OrderCardApproval records to rows of an approval list, reusing each row's views through
 * the holder kept in the view tag. getView branches on the record's flag to fill the texts. It
 * then sets the panel visibility from can_operate, from the record's spread state and from whether
 * the flag marks the record as treated. Tapping the arrow area expands or collapses a row, and at
 * most one record in dataList stays spread. The approve, reject and delete buttons pass the bound
 * record to the inherited listButtonListener.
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
import com.renrirex.commerceonline.business.entity.OrderCardApproval;
import com.renrirex.commerceonline.com.DecimalFormatUtil;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 为订单卡审批列表显示数据
 * 
 */

public class OrderCardApprovalDataAdapter extends BaseListAdapter
{

	/**
	 * Recomputed on every getView call and read only later in the same call, so it carries nothing
	 * from one row to the next.
	 */
	private boolean isTreated = false;// 是否已处理

	public OrderCardApprovalDataAdapter(Activity context, List<?> obj)
	{
		super(context, obj);

	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		BaseView bv;
		// Views are inflated and looked up only when no recycled row is offered. A recycled row
		// still shows the previous record's state, so every text and visibility below must be set
		// again on each call.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.ywsp_ordercardapproval_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);

			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);// 是否显示删除按钮
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);

			convertView.setTag(bv);
		} else
		{
			bv = (BaseView) convertView.getTag();
		}

		final OrderCardApproval orderCardApproval = (OrderCardApproval) dataList.get(position);

		// The field keeps its value from the last row drawn. Without this reset, a flag-20 row
		// drawn after a flag-53 row would get the delete panel.
		isTreated = false;
		// 发送状态
		switch (orderCardApproval.getFlag())
		{
		// Each of the four handled flags ends in setOrderCardApprovalInfo. Any other flag skips
		// the text fill, so a recycled row keeps its old texts. Flags 53 and 54 also mark the
		// record as treated.
		case 20:
			setUnread_OrderCardApprovalView(orderCardApproval, bv);
			break;
		case 21:
			setRead_OrderCardApprovalView(orderCardApproval, bv);
			break;
		case 53:
			setApproveView(orderCardApproval, bv);
			isTreated = true;

			break;
		case 54:
			setRejectView(orderCardApproval, bv);
			isTreated = true;

			break;
		}

		// 原始数据中是否可以操作 1：都可以操作，显示箭头，隐藏进入按钮；0：只能查看，隐藏箭头，显示进入按钮
		if ("0".equals(orderCardApproval.getCan_operate()))
		{
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else
		{
			// Any can_operate other than "0", null included, lands here, because "0".equals(null)
			// is false.
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}

		// An expanded row shows exactly one panel: delete for treated records, approve for the
		// rest. For example, flag 53 with spread true gives ll_approve GONE and ll_delete VISIBLE.
		// A collapsed row hides both panels.
		if (orderCardApproval.isSpread())
		{
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if (isTreated)
			{
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else
			{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		} else
		{
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}

		// The listener captures this call's holder and record. Each bind replaces it, so a
		// recycled row's click acts on the record it currently shows.
		final BaseView view = bv;
		bv.check_ll.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Collapsing clears spread on every record. Expanding first clears all records and
				// then sets only the one at position, which keeps at most one row expanded. The
				// notify calls below prompt the list to rebind visible rows through getView, and
				// that rebind reapplies the visibility rules above.
				if (orderCardApproval.isSpread())
				{
					orderCardApproval.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++)
					{
						OrderCardApproval ca = (OrderCardApproval) dataList.get(i);
						ca.setSpread(false);
					}
				} else
				{
					orderCardApproval.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++)
					{
						OrderCardApproval ca = (OrderCardApproval) dataList.get(i);
						ca.setSpread(false);
						if (i == position)
						{
							ca.setSpread(true);
						}
					}
				}
				notifyDataSetInvalidated();
				notifyDataSetChanged();
			}
		});

		bv.btn_approve.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// Approve, reject and delete each hand the record object bound at the last getView
				// to the inherited listener, not the position.
				listButtonListener.doApprove(orderCardApproval);
			}
		});

		bv.btn_reject.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listButtonListener.doReject(orderCardApproval);
			}
		});

		bv.btn_delete.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listButtonListener.doDelete(orderCardApproval);
			}
		});

		return convertView;
	}

	/**
	 * 组件显示
	 */
	static class BaseView
	{
		/**
		 * These holder fields are filled once, when the row is inflated, and reused for every
		 * later bind of the same row view.
		 */
		LinearLayout check_ll;
		ImageView check_iv;
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		TextView tv_1;
		TextView tv_2;// 审批状态
		TextView tv_3;
		TextView tv_4;
		TextView tv_6;
		TextView tv_7;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}

	/**
	 * All four flag-specific setters delegate to setOrderCardApprovalInfo, so rows show the same
	 * texts whatever the flag. Rows differ only through the visibility logic in getView.
	 */
	public void setUnread_OrderCardApprovalView(OrderCardApproval orderCardApproval, BaseView bv)
	{
		setOrderCardApprovalInfo(orderCardApproval, bv);
	}

	public void setRead_OrderCardApprovalView(OrderCardApproval orderCardApproval, BaseView bv)
	{
		setOrderCardApprovalInfo(orderCardApproval, bv);
	}

	public void setApproveView(OrderCardApproval orderCardApproval, BaseView bv)
	{
		setOrderCardApprovalInfo(orderCardApproval, bv);
	}

	public void setRejectView(OrderCardApproval orderCardApproval, BaseView bv)
	{
		setOrderCardApprovalInfo(orderCardApproval, bv);
	}

	// 显示数据
	public void setOrderCardApprovalInfo(OrderCardApproval orderCardApproval, BaseView bv)
	{
		bv.tv_1.setText(orderCardApproval.getmApplicationId());// 1.申请号
		bv.tv_3.setText(orderCardApproval.getCust_name());// 3.客户名称
		bv.tv_4.setText(orderCardApproval.getSale_rprs_dept() + " " + orderCardApproval.getSale_rprs_name());// 4.业务代表
		bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(orderCardApproval.getCntc_tot_weight(), "###,###,###") + "\u5428");// 6.订单卡重量
		bv.tv_7.setText(orderCardApproval.getBusiness_type());// 7.业务类型
		// 审批状态
		if ("py".equals(orderCardApproval.getSendState()))// 已审批
		{
			// Status text depends on sendState: "py" shows the next status name, "fy" shows the
			// refuse status, and each is wrapped in parentheses.
			bv.tv_2.setText("(" + orderCardApproval.getNext_status_name() + ")");
		} else if ("fy".equals(orderCardApproval.getSendState()))// 已否决
		{
			bv.tv_2.setText("(" + orderCardApproval.getRefuse_status() + ")");
		} else
		{
			if (!TextUtils.isEmpty(orderCardApproval.getApply_status()))
			{
				bv.tv_2.setText("(" + orderCardApproval.getApply_status() + ")");
			} else
			{
				// The text is cleared rather than left alone so a recycled row does not keep the
				// previous record's status. TextUtils.isEmpty sends both null and "" here.
				bv.tv_2.setText("");
			}
		}
	}
}
