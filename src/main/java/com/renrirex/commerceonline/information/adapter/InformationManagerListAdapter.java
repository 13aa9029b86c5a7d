/*
 * Feeds the information list: it holds the records and binds five text fields of each into a row
 * layout. replaceDataList swaps in a first page and addDataList appends later ones, and both
 * notify the ListView. setDataList only stores the list and does not notify.
 */
package com.renrirex.commerceonline.information.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.information.bean.InfomationManagerData;

import java.util.List;

/**
 * 信息管理列表显示
 */
public class InformationManagerListAdapter extends BaseAdapter {
	/**
	 * Held by reference; addDataList appends into whatever list was last passed in, so that list
	 * must be mutable.
	 */
	private List<InfomationManagerData> dataList;

	public InformationManagerListAdapter(List<InfomationManagerData> dataList) {
		setDataList(dataList);
	}

	/**
	 * 用于下拉刷新，完全替换原有数据
	 * 
	 * @param dataList
	 */
	public void replaceDataList(List<InfomationManagerData> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}

	/**
	 * 用于上拉加载更多，在原有数据基础上追加新数据
	 * 
	 * @param dataList
	 */
	public void addDataList(List<InfomationManagerData> dataList) {
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Does not notify; the constructor calls it before the adapter is attached, and other callers
	 * must call notifyDataSetChanged themselves.
	 */
	public void setDataList(List<InfomationManagerData> dataList) {
		this.dataList = dataList;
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
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as is, and only a missing one is inflated; its fields are
		// looked up and refilled each time.
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.layout_information_manager_list_item, null, false);
		}

		InfomationManagerData data = (InfomationManagerData) getItem(position);

		TextView an_id = (TextView) view.findViewById(R.id.an_id);
		TextView project_name = (TextView) view.findViewById(R.id.project_name);
		TextView project_type_name = (TextView) view.findViewById(R.id.project_type_name);
		TextView release_date = (TextView) view.findViewById(R.id.release_date);
		TextView status = (TextView) view.findViewById(R.id.status);

		an_id.setText(data.getAn_id());
		project_name.setText(data.getProject_name());
		project_type_name.setText(data.getProject_type_name());
		release_date.setText(data.getRelease_date());
		status.setText(data.getStatus_name());

		return view;
	}
}
