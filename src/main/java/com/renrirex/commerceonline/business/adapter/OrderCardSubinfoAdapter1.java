/*
 * Lists the OrderCardSubInfo detail rows of an order card, one per record. Each row shows a
 * running number, product type, shopsign, spec and ordered weight, plus an arrow image. The
 * adapter's type, fixed at construction, decides whether the arrow is shown. Each record's
 * read_flag1 decides which way the arrow points.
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

/**
 * 订单卡子表信息1
 * 
 */
public class OrderCardSubinfoAdapter1 extends BaseListAdapter
{
	/** 不可编辑 **/
	public static final int TYPE_READONLY = 0;
	/** 可编辑 **/
	public static final int TYPE_CANREAD = 1;

	/**
	 * Set once by the constructor and read on every getView call.
	 */
	private int type = TYPE_READONLY;

	public OrderCardSubinfoAdapter1(Context context, List<?> obj, int type)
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
			convertView = mInflater.inflate(R.layout.ywsp_ordercard_subinfo_item1, null);
			viewHolder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
			viewHolder.tv_product_num = (TextView) convertView.findViewById(R.id.tv_product_num);
			viewHolder.tv_shopsign = (TextView) convertView.findViewById(R.id.tv_shopsign);
			viewHolder.tv_spec = (TextView) convertView.findViewById(R.id.tv_spec);
			viewHolder.tv_weight_ord = (TextView) convertView.findViewById(R.id.tv_weight_ord);
			viewHolder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// TYPE_READONLY hides the arrow and TYPE_CANREAD shows it. Any other value leaves the
		// visibility the recycled view had.
		switch (type)
		{
		case TYPE_READONLY:
			viewHolder.iv_state.setVisibility(View.GONE);
			break;
		case TYPE_CANREAD:
			viewHolder.iv_state.setVisibility(View.VISIBLE);
			break;
		}
		// 数据设置
		dataSetting(viewHolder, position);
		return convertView;
	}

	/**
	 * The holder is stored in the row's tag so the views are looked up only once per inflated row.
	 */
	public static class ViewHolder
	{
		TextView tv_index;// 序号
		TextView tv_product_num;// 品种名称
		TextView tv_shopsign;
		TextView tv_spec;// 规格
		TextView tv_weight_ord;// 重量
		public ImageView iv_state;// 显示箭头
	}

	// 数据显示
	public void dataSetting(ViewHolder viewHolder, int position)
	{
		OrderCardSubInfo sub = (OrderCardSubInfo) dataList.get(position);
		// The index is one-based: position 0 shows "1".
		viewHolder.tv_index.setText(String.valueOf(position + 1));
		viewHolder.tv_product_num.setText(sub.getProd_type_desc());
		viewHolder.tv_shopsign.setText(sub.getShopsign());
		viewHolder.tv_spec.setText(sub.getSpec());// 规格
		// The weight text comes from DecimalFormatUtil in the dataMgr package, not the com package
		// that the order card adapters use.
		viewHolder.tv_weight_ord.setText(DecimalFormatUtil.getDecimalFormatValue_Dun(sub.getWeight_ord()));

		// Only the string "1" gives the down arrow; null or any other value gives the right arrow.
		// The image is set even when the arrow is hidden.
		if ("1".equals(sub.getRead_flag1()))
		{
			viewHolder.iv_state.setImageResource(R.drawable.arrow_down);
		} else
		{
			viewHolder.iv_state.setImageResource(R.drawable.arrow_right);
		}
	}
}
