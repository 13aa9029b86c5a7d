/*
 * Shows order quantities per product, one layout_order_quantity_varieties_item row per entity.
 * Each row has a shop sign, a spec and five weight columns, each ending in "吨". The list is kept
 * by reference, and replaceDataList swaps it and asks the ListView to redraw.
 */
package com.renrirex.commerceonline.haier.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.haier.bean.OrderVarietiesEntity;

import java.util.List;

public class OrderVarietiesAdaper extends BaseAdapter {


	/**
	 * Must be non-null because getCount calls size on it; a position is both the list index and
	 * the item ID.
	 */
	private List<OrderVarietiesEntity> dataList;

	public OrderVarietiesAdaper(List<OrderVarietiesEntity> dataList) {
		setDataList(dataList);
	}

	public void setDataList(List<OrderVarietiesEntity> dataList) {
		this.dataList = dataList;
	}

	public void replaceDataList(List<OrderVarietiesEntity> dataList) {
		setDataList(dataList);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row if given one; all seven text views are rewritten below, so no
		// stale values remain.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_quantity_varieties_item, null);
		}

		OrderVarietiesEntity data = (OrderVarietiesEntity) getItem(position);

		TextView shopsign = (TextView) convertView.findViewById(R.id.shopsign);
		TextView spec = (TextView) convertView.findViewById(R.id.spec);
		TextView mcxql = (TextView) convertView.findViewById(R.id.mcxql);
		TextView ylkc = (TextView) convertView.findViewById(R.id.ylkc);
		TextView zt = (TextView) convertView.findViewById(R.id.zt);
		TextView cpkc = (TextView) convertView.findViewById(R.id.cpkc);
		TextView dh = (TextView) convertView.findViewById(R.id.dh);

		shopsign.setText(data.getShopsign());
		spec.setText(data.getSpec());
		// The five weight views take, in order, sum_bom_require, zaiku, zaitu, cp_zaiku and dh_wt,
		// each concatenated with "吨", e.g. a zaitu of 8 shows as "8吨".
		mcxql.setText(data.getSum_bom_require() + "吨");
		ylkc.setText(data.getZaiku() + "吨");
		zt.setText(data.getZaitu() + "吨");
		cpkc.setText(data.getCp_zaiku() + "吨");
		dh.setText(data.getDh_wt() + "吨");
		return convertView;
	}
}
