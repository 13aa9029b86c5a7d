/*
 * Binds car records to two-line rows: the car type with its number, and a seat label picked from
 * the seat count. Rows are recycled through a ViewHolder kept as the view tag. replaceDataList
 * swaps the held list and addDatas appends to it, and both redraw the list afterwards.
 */
package com.renrirex.commerceonline.carbooking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.bean.CarInfo;

import java.util.List;

public class CarInfoAdapter extends BaseAdapter {
	private List<CarInfo> dataList;

	public CarInfoAdapter(List<CarInfo> dataList) {
		setDataList(dataList);
	}

	public void replaceDataList(List<CarInfo> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Appends into the list passed earlier, so the caller's list grows as well.
	 */
	public void addDatas(List<CarInfo> dataList) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.pick_prodtype_list_item, parent, false);
			viewHolder = new ViewHolder();
			// Holder names differ from the layout ids: prod_type_desc fills cust_name and
			// product_type_id fills cust_id.
			viewHolder.prod_type_desc = (TextView) convertView
					.findViewById(R.id.cust_name);
			viewHolder.product_type_id = (TextView) convertView
					.findViewById(R.id.cust_id);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CarInfo data = (CarInfo) getItem(position);
		// Two spaces separate type and number, so type "SUV" with number "A123" shows "SUV  A123".
		viewHolder.prod_type_desc.setText(data.getCar_type()+"  "+data.getCar_num());
		// Only the exact strings "5" and "7" get seat labels. Any other value, such as "9" or "",
		// falls through to the "其它" text.
		if(data.getSeat_num().equals("5")){
			viewHolder.product_type_id.setText("5人座");
		}else if(data.getSeat_num().equals("7")){
			viewHolder.product_type_id.setText("7人座");
		}else {
			viewHolder.product_type_id.setText("其它");
		}
		
		return convertView;
	}

	public void setDataList(List<CarInfo> dataList) {
		this.dataList = dataList;
	}

	public class ViewHolder {
		TextView prod_type_desc;
		TextView product_type_id;
	}
}
