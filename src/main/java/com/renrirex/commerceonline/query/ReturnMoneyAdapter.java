/*
 * Turns a list of ReturnMoneyInfo records into numbered rows that can be collapsed. getView
 * inflates or reuses a row, fills seven text fields from the record, and lets a tap on the header
 * area toggle the detail section. The expanded flag is stored on each record, not on the view, so
 * recycled rows redraw with the right state. replaceDataList swaps in a whole new list and
 * refreshes the list view.
 */
package com.renrirex.commerceonline.query;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.entity.ReturnMoneyInfo;

import java.util.List;

/**
 * 回款
 */
public class ReturnMoneyAdapter extends BaseAdapter {
	private List<ReturnMoneyInfo> dataList;

	public ReturnMoneyAdapter(List<ReturnMoneyInfo> dataList){
		this.dataList = dataList;
	}

	/**
	 * Replaces the backing list and notifies observers. Because this touches the list view,
	 * callers run it on the UI thread, as ReturnedMoneyAct does through runOnUiThread.
	 */
	public void replaceDataList(List<ReturnMoneyInfo> dataList) {
		this.setDataList(dataList);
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
		// The position is used as the id, so ids do not stay the same when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The first use of a row inflates the layout and caches its child views in a ViewHolder
		// tag. Later reuses read the tag instead of searching the view tree again.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.returned_money_list_item, parent,
					false);
			holder = new ViewHolder();
			holder.number = (TextView) convertView.findViewById(R.id.number);
			holder.tv1 = (TextView) convertView.findViewById(R.id.text1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.text2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.text3);
			holder.tv4 = (TextView) convertView.findViewById(R.id.text4);
			holder.tv5= (TextView) convertView.findViewById(R.id.text5);
			holder.tv6= (TextView) convertView.findViewById(R.id.text6);
			holder.tv7= (TextView) convertView.findViewById(R.id.text7);
			holder.linearlayout=(LinearLayout)convertView.findViewById(R.id.linearlayout);
			holder.relative_layout=(RelativeLayout)convertView.findViewById(R.id.relative_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ReturnMoneyInfo info =dataList.get(position);
		// Rows are numbered from 1, so position 0 shows "1".
		int num=position+1;
		holder.number.setText(num+"");
		holder.tv1.setText(info.getGathering_id());//收条号
		holder.tv2.setText(info.getAmount()+"元");//金额
		holder.tv3.setText(info.getGathering_date());//收条日期
		holder.tv4.setText(info.getFact_date());//入账日期
		holder.tv5.setText(info.getObject_id());//付款单位
		holder.tv6.setText(info.getNote_type_name());//品种
		holder.tv7.setText(info.getMaturity_date());//到期日
		final ViewHolder holder2 = holder;
		holder.relative_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the record's flag and applies it to this row at once; the record keeps the
				// new state for later redraws.
				if(info.isExpand()){
					info.setExpand(false);
				}else{
					info.setExpand(true);
				}
				if(info.isExpand()){
					holder2.linearlayout.setVisibility(View.VISIBLE);
				}else {
					holder2.linearlayout.setVisibility(View.GONE);
				}
			}
		});

		// Reapplied on every bind, because a recycled view may still carry the visibility of the
		// record it showed before.
		if(info.isExpand()){
			holder.linearlayout.setVisibility(View.VISIBLE);
		}else {
			holder.linearlayout.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public class ViewHolder {
		TextView number;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv6;
		TextView tv7;
		LinearLayout linearlayout;
		RelativeLayout relative_layout;
	}

	public void setDataList(List<ReturnMoneyInfo> dataList) {
		this.dataList = dataList;
	}
}
