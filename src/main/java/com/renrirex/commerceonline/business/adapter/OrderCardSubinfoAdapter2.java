/*
 * Lists the OrderCardSubInfo detail rows with their quality remark and user request, each under a
 * one-based running number. The type passed to the constructor decides whether the arrow image is
 * shown. Each record's read_flag2 decides which way the arrow points.
 */
package com.renrirex.commerceonline.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.OrderCardSubInfo;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 订单卡子表信息2
 * 
 */
public class OrderCardSubinfoAdapter2 extends BaseListAdapter
{
	/** 不可编辑 **/
	public static final int TYPE_READONLY = 0;
	/** 可编辑 **/
	public static final int TYPE_CANREAD = 1;

	/**
	 * Fixed at construction and read on every getView call.
	 */
	private int type = TYPE_READONLY;

	public OrderCardSubinfoAdapter2(Context context, List<?> obj, int type)
	{
		super(context, obj);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (null == convertView)
		{
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ywsp_ordercard_subinfo_item2, null);
			viewHolder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
			viewHolder.tv_qual_remark = (TextView) convertView.findViewById(R.id.tv_qual_remark);
			viewHolder.tv_user_request = (TextView) convertView.findViewById(R.id.tv_user_request);
			viewHolder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// TYPE_READONLY hides the arrow and TYPE_CANREAD shows it. Other values leave the
		// visibility that the recycled view had.
		switch (type)
		{
		case TYPE_READONLY:
			viewHolder.iv_state.setVisibility(View.GONE);
			break;
		case TYPE_CANREAD:
			viewHolder.iv_state.setVisibility(View.VISIBLE);
			break;
		}

		// The data is filled after the visibility is set, and both happen on every bind because
		// rows are recycled.
		dataSetting(viewHolder, position);
		return convertView;
	}

	public static class ViewHolder
	{
		TextView tv_index;// 序号
		TextView tv_qual_remark;// 质量要求
		public ImageView iv_state;// 显示箭头
		TextView tv_user_request;// 用户要求
	}


	public void dataSetting(ViewHolder viewHolder, int position)
	{
		OrderCardSubInfo sub = (OrderCardSubInfo) dataList.get(position);
		// A one-based index, so position 0 shows "1".
		viewHolder.tv_index.setText(String.valueOf(position + 1));
		viewHolder.tv_qual_remark.setText(sub.getQual_remark());// 质量要求
		viewHolder.tv_user_request.setText(sub.getUser_request());// 用户要求
		
		// Only the string "1" selects the down arrow; null or any other value selects the right
		// arrow.
		if ("1".equals(sub.getRead_flag2()))
		{
			viewHolder.iv_state.setImageResource(R.drawable.arrow_down);
		} else
		{
			viewHolder.iv_state.setImageResource(R.drawable.arrow_right);
		}
	}
}
