/*
 * Shows YhybInfo entries as rows with a user value and a count, reusing rows through a ViewHolder.
 * Tapping a row opens AddYhYbCustomerActivity with that entry's comp user value as the
 * "comp_user_value" extra.
 */
package com.renrirex.commerceonline.yhyb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.yhyb.activity.AddYhYbCustomerActivity;
import com.renrirex.commerceonline.yhyb.entity.YhybInfo;

import java.util.List;

public class YhybAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public, so callers can change the list directly; the view only follows after
	 * notifyDataSetChanged, which this class does not call itself.
	 */
	public List<YhybInfo> dataList;
	
	public YhybAdapter(Context context, List<YhybInfo> dataList) {
		this.context = context;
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
	public View getView(final int position, View contentView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (null == contentView) {
			viewHolder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(R.layout.activity_yhyb, null);
			viewHolder.tv_itemName = (TextView) contentView.findViewById(R.id.user);
			viewHolder.tv_count = (TextView) contentView.findViewById(R.id.count);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		
		YhybInfo iteminfo = dataList.get(position);
		viewHolder.tv_itemName.setText(iteminfo.getCompUserValue());
		viewHolder.tv_count.setText(iteminfo.getCount());
		
		// The entry is read from dataList by position at tap time, not captured at bind time, so
		// it reflects the list as it is when tapped.
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, AddYhYbCustomerActivity.class);
				intent.putExtra("comp_user_value", dataList.get(position).getCompUserValue());
				context.startActivity(intent);
			}
		});
		
		return contentView;
	}

	class ViewHolder {
		TextView tv_itemName;
		TextView tv_count;
	}
}
