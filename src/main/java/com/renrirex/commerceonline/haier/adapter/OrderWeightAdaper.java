/*
 * Shows order quantities per variety, one layout_haier_order_quantity_item row per OrderDataBean,
 * with the variety name and five weights in tons. The list is stored by reference, and
 * replaceDataList both swaps it and calls notifyDataSetChanged.
 */
package com.renrirex.commerceonline.haier.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.haier.bean.OrderDataBean;

import java.util.List;

public class OrderWeightAdaper extends BaseAdapter {


	/**
	 * Must be non-null since getCount and getItem use it directly; positions serve as item IDs.
	 */
	private List<OrderDataBean> dataList;

	public OrderWeightAdaper(List<OrderDataBean> dataList) {
		setDataList(dataList);
	}

	public void setDataList(List<OrderDataBean> dataList) {
		this.dataList = dataList;
	}

	public void replaceDataList(List<OrderDataBean> dataList) {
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
		// A recycled row is reused as is, which works because every text view below is set again
		// on each call.
		if (convertView==null){
		  convertView =LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_haier_order_quantity_item,null);
		}

	   OrderDataBean data = (OrderDataBean) getItem(position);

		TextView pz = (TextView) convertView.findViewById(R.id.pz);
		TextView mcxql = (TextView) convertView.findViewById(R.id.mcxql);
		TextView ylkc = (TextView) convertView.findViewById(R.id.ylkc);
		TextView zt = (TextView) convertView.findViewById(R.id.zt);
		TextView cpkc = (TextView) convertView.findViewById(R.id.cpkc);
		TextView dh = (TextView) convertView.findViewById(R.id.dh);

		pz.setText(data.getVariety_name());
		// Each weight is concatenated with "吨", e.g. a dh_wt of 5 shows as "5吨"; the views take
		// sum_bom_require, zaiku, zaitu, cp_zaiku and dh_wt in that order.
		mcxql.setText(data.getSum_bom_require()+"吨");
		ylkc.setText(data.getZaiku()+"吨");
		zt.setText(data.getZaitu()+"吨");
		cpkc.setText(data.getCp_zaiku()+"吨");
		dh.setText(data.getDh_wt()+"吨");
		return convertView;
	}
}
