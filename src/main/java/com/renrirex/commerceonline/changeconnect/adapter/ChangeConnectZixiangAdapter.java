/*
 * Feeds a list view with one row per Zixiang, following the same pattern as the order adapter.
 * Recycled rows are bound with four labelled text fields. A check box writes its state back into
 * each Zixiang and forwards the change to an optional CircleItemClickListener. The isshow flag
 * only toggles the check box between VISIBLE and GONE, with no alternative image. The list is held
 * by reference, so addDataList appends into the caller's own list.
 */
package com.renrirex.commerceonline.changeconnect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.changeconnect.bean.Zixiang;

import java.util.List;

public class ChangeConnectZixiangAdapter extends BaseAdapter {
	/**
	 * Must be non-null before the list view asks for the count, since getCount calls size() on it
	 * directly.
	 */
	private List<Zixiang> dataList;
	private CircleItemClickListener itemClickListener;

	public ChangeConnectZixiangAdapter(List<Zixiang> dataList) {
		setDataList(dataList);

	}

	public void replaceDataList(List<Zixiang> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}

	public List<Zixiang> getDataList() {
		return dataList;
	}

	/**
	 * Appends into the held list, which is the caller's own object, then redraws.
	 */
	public void addDataList(List<Zixiang> dataList) {
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Swaps the reference without notifying. Use replaceDataList when the visible list must
	 * refresh at once.
	 */
	public void setDataList(List<Zixiang> dataList) {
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
		// Position doubles as the id, so ids are not stable across inserts or removals.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.linearlayout_changeconnect_zixiang_item, null, false);
		}

		final Zixiang bean = (Zixiang) getItem(position);
		TextView mat_no = (TextView) convertView.findViewById(R.id.mat_no);
		TextView proc_type_name = (TextView) convertView
				.findViewById(R.id.proc_type_name);
		TextView stocking_wt = (TextView) convertView.findViewById(R.id.stocking_wt);
		TextView wb_solution_flag_name = (TextView) convertView.findViewById(R.id.wb_solution_flag_name);
		final CheckBox iv_check = (CheckBox) convertView.findViewById(R.id.check);
		// The listener is attached before setChecked, so on a recycled row it no longer writes
		// into the previous Zixiang. If the box's old state differs from this bean's, it fires
		// during binding and reports this row without a tap.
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
		}else {
			// GONE frees the check box's space, so the text fields take up the row.
			iv_check.setVisibility(View.GONE);
		}
		mat_no.setText("材料号："+bean.getMat_no());
		proc_type_name.setText("处理类型："+bean.getProc_type_name());
		// Printed exactly as received, with no unit suffix.
		stocking_wt.setText("准发净重："+bean.getStocking_wt());
		wb_solution_flag_name.setText("海外回复："+bean.getWb_solution_flag_name());
		return convertView;
	}
	public interface CircleItemClickListener {
		 void onChecxClick(int position, Zixiang bean);
	}
}
