/*
 * Shows the sub-item rows of a deposit application, one line per CustApplyDepositSubItem with
 * actuser, product type, shop sign, spec and sale weight. The adapter holds the caller's list by
 * reference. replaceDataList swaps that list and refreshes, addDatas appends into it and
 * refreshes, and getView binds the row at each position through a cached ViewHolder.
 */
package com.renrirex.commerceonline.business.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.CustApplyDepositSubItem;

import java.util.List;

public class CustApplySubAdapter extends BaseAdapter {
	/**
	 * Must be non-null before the adapter is asked for its count, since getCount calls size on it
	 * directly.
	 */
	private List<CustApplyDepositSubItem> dataList;

	public CustApplySubAdapter(List<CustApplyDepositSubItem> dataList) {
		setDataList(dataList);
	}

	public void replaceDataList(List<CustApplyDepositSubItem> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Appends into the held list itself, so the list passed to the constructor or to
	 * replaceDataList grows too.
	 */
	public void addDatas(List<CustApplyDepositSubItem> dataList) {
		// 追加数据
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when rows are added or replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflating with the parent and false gives the row the parent's layout params without
		// attaching it; the list attaches the row itself.
		if (convertView == null) {
			// 载入layout
			convertView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.layout_cust_apply_sub_table_item, parent,
							false);
			viewHolder = new ViewHolder();
			viewHolder.actuser_name = (TextView) convertView
					.findViewById(R.id.actuser_name);
			viewHolder.product_type_name = (TextView) convertView
					.findViewById(R.id.product_type_name);
			viewHolder.shopsign = (TextView) convertView
					.findViewById(R.id.shopsign);
			viewHolder.spec = (TextView) convertView.findViewById(R.id.spec);
			viewHolder.sale_weight = (TextView) convertView
					.findViewById(R.id.sale_weight);
			convertView.setTag(viewHolder);
		} else {
			// 直接使用ViewHolder
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 设置显示
		CustApplyDepositSubItem data = (CustApplyDepositSubItem) getItem(position);
		viewHolder.actuser_name.setText(data.getActuser_name());
		viewHolder.product_type_name.setText(data.getProduct_type_name());
		viewHolder.shopsign.setText(data.getShopsign());
		viewHolder.spec.setText(data.getSpec());
		viewHolder.sale_weight.setText(data.getSale_weight());
		return convertView;
	}

	/**
	 * Assigns the reference without copying or notifying; callers that need a redraw use
	 * replaceDataList.
	 */
	public void setDataList(List<CustApplyDepositSubItem> dataList) {
		this.dataList = dataList;
	}

	public class ViewHolder {
		TextView actuser_name;
		TextView product_type_name;
		TextView shopsign;
		TextView spec;
		TextView sale_weight;
	}
}
