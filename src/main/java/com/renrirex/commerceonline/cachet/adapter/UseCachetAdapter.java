/*
 * Binds UseCachetBean records to ListView rows that show the order number, status, applicant and
 * application date, each after a fixed Chinese label. The list passed to the constructor or
 * replaceDataList is kept by reference, and addDataList appends into that same list. Each row's
 * views are looked up once and cached in a ViewHolder stored as the row's tag.
 */
package com.renrirex.commerceonline.cachet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.cachet.bean.UseCachetBean;

import java.util.List;

public class UseCachetAdapter extends BaseAdapter {
	private List<UseCachetBean> dataList;

	public UseCachetAdapter(List<UseCachetBean> dataList) {
		setDataList(dataList);
	}

	
	public void replaceDataList(List<UseCachetBean> dataList){
		setDataList(dataList);
		notifyDataSetChanged();
	}
	/**
	 * Adds into the held list itself, so the caller's list grows as well.
	 */
	public void addDataList(List<UseCachetBean> dataList) {
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	public void setDataList(List<UseCachetBean> dataList) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		
		// Recycled rows reuse the holder from their tag, so findViewById runs only when a row is
		// first inflated.
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticketorder_business_approval, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.approval_id = (TextView) convertView.findViewById(R.id.approval_id);
			viewHolder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);
			viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
			viewHolder.apply_date = (TextView) convertView.findViewById(R.id.apply_date);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		UseCachetBean bean = (UseCachetBean) this.getItem(position);
		viewHolder.approval_id.setText("单号:"+bean.getSale_id());
		viewHolder.dept_name.setText("状态:"+bean.getStatus_desc());
		viewHolder.user_name.setText("申请人:"+bean.getCreate_person_name());
		// Keeps the first ten characters, the date part of a value shaped like yyyy-MM-dd
		// HH:mm:ss. A null or shorter string throws here and fails the whole row.
		viewHolder.apply_date.setText("申请日期:"+bean.getCreate_date().substring(0,10));
		return convertView;
	}
	
	public class ViewHolder {
		TextView approval_id; 
		TextView dept_name; 
		TextView user_name; 
		TextView apply_date;
	}
}
