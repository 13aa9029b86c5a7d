/*
 * Feeds a list view with one row per ChangeConnectBean, reusing recycled row views and binding
 * five of the bean's fields into text views. Each row's check box writes its state back into the
 * bean and forwards the change to an optional CircleItemClickListener. The bean's isshow flag
 * decides whether the check box or a right-side image is displayed. The list is held by reference,
 * so replaceDataList swaps it and redraws, while addDataList appends into whatever list the caller
 * supplied.
 */
package com.renrirex.commerceonline.changeconnect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.changeconnect.bean.ChangeConnectBean;

import java.util.List;

public class ChangeConnectAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied. getCount and getItem read it directly, so it must be set
	 * before the list view first queries the adapter.
	 */
	private List<ChangeConnectBean> dataList;
	private CircleItemClickListener itemClickListener;

	public ChangeConnectAdapter(List<ChangeConnectBean> dataList) {
		setDataList(dataList);

	}

	public void replaceDataList(List<ChangeConnectBean> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}

	public List<ChangeConnectBean> getDataList() {
		return dataList;
	}

	/**
	 * Appends into the list object currently held, which is the caller's own list, then redraws.
	 */
	public void addDataList(List<ChangeConnectBean> dataList) {
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Only swaps the reference. Unlike replaceDataList it does not notify, so the list view shows
	 * the new data only when it next redraws.
	 */
	public void setDataList(List<ChangeConnectBean> dataList) {
		this.dataList = dataList;
	}

	public void setItemClickListener(CircleItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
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
		// The id is just the position, so ids shift when rows are added or removed before an item.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.linearlayout_change_connet_items, null, false);
		}

		final ChangeConnectBean bean = (ChangeConnectBean) getItem(position);
		TextView index = (TextView) convertView.findViewById(R.id.index);
		TextView product_order_num = (TextView) convertView
				.findViewById(R.id.product_order_num);
		TextView product_type_id = (TextView) convertView
				.findViewById(R.id.product_type_id);
		TextView order_wt = (TextView) convertView.findViewById(R.id.order_wt);
		TextView lld_type_name = (TextView) convertView.findViewById(R.id.lld_type_name);
		TextView affirm_time = (TextView) convertView.findViewById(R.id.affirm_time);
		final CheckBox iv_check = (CheckBox) convertView.findViewById(R.id.check);
		ImageView iv_right = (ImageView) convertView.findViewById(R.id.right);
		// The listener is replaced before setChecked below, so a recycled box stops writing into
		// the bean of the row it showed before. Because setChecked runs after it is attached, a
		// box whose old state differs from this bean's fires it and reports this row without a
		// tap.
		iv_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				bean.setIschecked(isChecked);
				if (itemClickListener != null){
					itemClickListener.onChecxClick(position,bean);
					}
			}
		});
		iv_check.setChecked(bean.ischecked());
		if (bean.isshow()){
			iv_check.setVisibility(View.VISIBLE);
			// INVISIBLE hides the image but keeps its space in the row, while the check box takes
			// its own place.
			iv_right.setVisibility(View.INVISIBLE);
		}else {
			iv_check.setVisibility(View.GONE);
			iv_right.setVisibility(View.VISIBLE);
		}
		product_order_num.setText("钢厂资源号："+bean.getProduct_order_num());
		// Position is zero-based, so the first row shows 1.
		index.setText(String.valueOf(position + 1));
		product_type_id.setText("品种："+bean.getProduct_type_id());
		lld_type_name.setText("申请单类型："+bean.getLld_type_name());
		// The weight is printed as received with a unit suffix, so "12.5" shows as "12.5吨".
		order_wt.setText(bean.getOrder_wt() + "吨");
		affirm_time.setText(bean.getAffirm_time());
		return convertView;
	}
	public interface CircleItemClickListener {
		 void onChecxClick(int position, ChangeConnectBean bean);
	}
}
