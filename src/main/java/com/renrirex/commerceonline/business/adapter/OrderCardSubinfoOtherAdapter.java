/*
 * Binds each OrderCardSubInfo to a row of the ywsp_ordercard_subinfo_item2 layout. Each row shows
 * a 1-based row number, the quality remark, the user request and a read-state icon driven by
 * read_flag2. getView inflates or reuses the row through a ViewHolder kept in the view's tag. It
 * then applies the adapter's type to the icon's visibility and calls dataSetting to fill the texts
 * and pick the icon.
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

public class OrderCardSubinfoOtherAdapter extends BaseListAdapter
{

	// -----------------------------------------------------------

	public static final int TYPE_READONLY = 0;// 只读
	public static final int TYPE_CANREAD = 1;// 可阅读

	private int type = TYPE_READONLY;

	// -----------------------------------------------------------
	public static class ViewHolder
	{
		TextView tv_index;

		TextView tv_qual_remark;
		TextView tv_user_request;
		public ImageView iv_state;
	}

	// -----------------------------------------------------------
	public OrderCardSubinfoOtherAdapter(Context context, List<?> obj, int type)
	{
		super(context, obj);
		// TYPE_READONLY hides the icon on every row and TYPE_CANREAD shows it; any other value
		// leaves the visibility untouched in getView.
		this.type = type;
	}

	// -----------------------------------------------------------

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.ywsp_ordercard_subinfo_item2, null);

			viewHolder.tv_index = (TextView) convertView
					.findViewById(R.id.tv_index);

			viewHolder.tv_qual_remark = (TextView) convertView
					.findViewById(R.id.tv_qual_remark);
			viewHolder.tv_user_request = (TextView) convertView
					.findViewById(R.id.tv_user_request);
			viewHolder.iv_state = (ImageView) convertView
					.findViewById(R.id.iv_state);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 根据类型显示或隐藏状态图标
		switch (type)
		{
			case TYPE_READONLY:
				viewHolder.iv_state.setVisibility(View.GONE);
				break;

			case TYPE_CANREAD:
				viewHolder.iv_state.setVisibility(View.VISIBLE);
				break;

			default:
				break;
		}
		dataSetting(viewHolder, position);
		return convertView;
	}

	public void dataSetting(ViewHolder viewHolder, int position)
	{
		OrderCardSubInfo subinfo = (OrderCardSubInfo) dataList.get(position);
		// Row numbers start at 1, so position 2 shows 3.
		viewHolder.tv_index.setText(String.valueOf(position + 1));

		viewHolder.tv_qual_remark.setText(subinfo.getQual_remark());
		viewHolder.tv_user_request.setText(subinfo.getUser_request());

		// The check mark appears only when read_flag2 is exactly "1". Null or any other value
		// gives the arrow; for example, "0" shows arrow_right.
		if ("1".equals(subinfo.getRead_flag2()))
		{
			viewHolder.iv_state.setImageResource(R.drawable.gou);
		}
		else
		{
			viewHolder.iv_state.setImageResource(R.drawable.arrow_right);
		}

	}

}
