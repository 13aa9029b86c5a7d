/*
 * Shows the package rows of a quality objection, each with a checkbox and its pack id, weight and
 * quantity. The status string given to the constructor decides, for every row, whether the
 * checkbox can be changed. When it can, a listener writes the check state back into the PackInfo
 * as "1" or "0", and getView reads that flag again on each bind, so the choice survives row
 * recycling. addDataList merges new packs without adding duplicates.
 */
package com.renrirex.commerceonline.objection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.objection.bean.PackInfo;

import java.util.List;

/**
 * 质量异议包装列表适配器
 * 
 */
public class QualityObjectionPackListAdapter extends BaseAdapter {
	class ViewHolder {

		CheckBox checkBox;
		TextView primary_pack_id; 
		TextView dissent_weight;
		TextView dissent_qty; 
	}

	private List<PackInfo> dataList;
	/**
	 * Fixed at construction; only "25" and "13" make the checkboxes editable.
	 */
	private String status;

	/**
	 * 构造函数
	 *
	 * @param dataList
	 */
	public QualityObjectionPackListAdapter(String status, List<PackInfo> dataList) {
		this.status = status;
		setDataList(dataList);
	}

	/**
	 * 替换数据源
	 *
	 * @param dataList
	 */
	public void replaceDataList(List<PackInfo> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}

	/**
	 * 添加数据源
	 *
	 * @param dataList
	 */
	public void addDataList(List<PackInfo> dataList) {
		for (PackInfo packInfo : dataList) {
			// List.contains compares with PackInfo's equals, so a pack already in the list is
			// skipped.
			if (!this.dataList.contains(packInfo)) {
				this.dataList.add(packInfo);
			}
		}
		
		notifyDataSetChanged();
	}

	/**
	 * 设置数据源
	 *
	 * @param dataList
	 */
	private void setDataList(List<PackInfo> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_quality_objection_subitem_pack_item, null, false);
			viewHolder = new ViewHolder();
			
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
			viewHolder.primary_pack_id = (TextView) view.findViewById(R.id.primary_pack_id);
			viewHolder.dissent_weight = (TextView) view.findViewById(R.id.dissent_weight);
			viewHolder.dissent_qty = (TextView) view.findViewById(R.id.dissent_qty);
			viewHolder.checkBox.setTag(i);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final PackInfo data = (PackInfo) getItem(i);		

		// 复用的视图可能带有上一项的监听，先移除再设置勾选状态
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		// Only the flag value "1" shows as checked; null or any other value shows as unchecked.
		viewHolder.checkBox.setChecked("1".equals(data.getYd_selected_flag()));
		viewHolder.primary_pack_id.setText(data.getPrimary_pack_id());
		viewHolder.dissent_weight.setText(data.getDissent_weight());
		viewHolder.dissent_qty.setText(data.getDissent_qty());
		
		viewHolder.checkBox.setVisibility(View.VISIBLE);
		
		// Reset to not clickable on every bind, so a recycled row never keeps the editable state
		// from another status.
		viewHolder.checkBox.setClickable(false);
		// 仅状态25、13时允许勾选
        if ("25".equals(status) || "13".equals(status)) {
            viewHolder.checkBox.setClickable(true);
            // The listener captures this row's PackInfo, so a tap changes only the item currently
            // bound.
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    			@Override
    			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    				if (b) {
    					data.setYd_selected_flag("1");
    				}
    				else {
    					data.setYd_selected_flag("0");
    				}
    			}
    		});
        }

		return view;
	}
}
