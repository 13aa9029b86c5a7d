/*
 * Binds each OrderCardSubInfo in the adapter's list to one row of the ywsp_ordercard_subinfo_item1
 * layout. Each row shows a 1-based row number, the product type description, the shopsign, the
 * spec, the formatted ordered weight and a read-state icon. getView inflates or reuses a row and
 * caches its child views in a ViewHolder. It then shows or hides the icon according to the type
 * given at construction, and calls dataSetting to fill the fields. Because the type is fixed for
 * each adapter, every row of one adapter shares the same icon visibility.
 */
package com.renrirex.commerceonline.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.entity.OrderCardSubInfo;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class OrderCardSubinfoMainAdapter extends BaseListAdapter
{

	// -----------------------------------------------------------

	public static final int TYPE_READONLY = 0;// 只读
	public static final int TYPE_CANREAD = 1;// 可阅读

	/**
	 * Set once by the constructor: TYPE_READONLY hides the state icon on every row and
	 * TYPE_CANREAD shows it.
	 */
	private int type = TYPE_READONLY;

	// -----------------------------------------------------------
	public static class ViewHolder
	{
		TextView tv_index;

		TextView tv_product_num;
		TextView tv_shopsign;
		TextView tv_spec;
		TextView tv_weight_ord;
		public ImageView iv_state;
	}

	// -----------------------------------------------------------
	public OrderCardSubinfoMainAdapter(Context context, List<?> obj, int type)
	{
		super(context, obj);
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
					.inflate(R.layout.ywsp_ordercard_subinfo_item1, null);

			viewHolder.tv_index = (TextView) convertView
					.findViewById(R.id.tv_index);

			viewHolder.tv_product_num = (TextView) convertView
					.findViewById(R.id.tv_product_num);
			viewHolder.tv_shopsign = (TextView) convertView
					.findViewById(R.id.tv_shopsign);
			viewHolder.tv_spec = (TextView) convertView
					.findViewById(R.id.tv_spec);
			viewHolder.tv_weight_ord = (TextView) convertView
					.findViewById(R.id.tv_weight_ord);
			viewHolder.iv_state = (ImageView) convertView
					.findViewById(R.id.iv_state);
			// The holder is kept in the view's tag, so a recycled row skips the findViewById
			// lookups on later calls.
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

			// Any other type value leaves the icon's visibility as the layout or an earlier
			// binding left it.
			default:
				break;
		}
		dataSetting(viewHolder, position);
		return convertView;
	}

	public void dataSetting(ViewHolder viewHolder, int position)
	{
		// The cast assumes every list entry is an OrderCardSubInfo. The row number is the position
		// plus one, so position 0 shows 1.
		OrderCardSubInfo subinfo = (OrderCardSubInfo) dataList.get(position);
		viewHolder.tv_index.setText(String.valueOf(position + 1));

		viewHolder.tv_product_num.setText(subinfo.getProd_type_desc());
		viewHolder.tv_shopsign.setText(subinfo.getShopsign());
		viewHolder.tv_spec.setText(subinfo.getSpec());
		viewHolder.tv_weight_ord.setText(DecimalFormatUtil
				.getDecimalFormatValue_Dun(subinfo.getWeight_ord()));

		// Only the exact string "1" counts as read; null or any other value shows the arrow. The
		// image is set even when TYPE_READONLY has hidden the icon.
		if ("1".equals(subinfo.getRead_flag1()))
		{
			viewHolder.iv_state.setImageResource(R.drawable.gou);
		}
		else
		{
			viewHolder.iv_state.setImageResource(R.drawable.arrow_right);
		}

	}

}
