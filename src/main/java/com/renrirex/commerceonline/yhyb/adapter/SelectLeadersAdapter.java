/*
 * Lists LeadInfo candidates and lets the user tick leaders by tapping rows. The tick state lives
 * in each LeadInfo's flag, not in the views, so it survives row reuse and can be read back from
 * the list afterwards. A tap on a row whose lead number equals the signed-in user's id only shows
 * a toast and changes nothing.
 */
package com.renrirex.commerceonline.yhyb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.yhyb.entity.LeadInfo;

import java.util.List;

/**
 * 选择领导适配器
 */
public class SelectLeadersAdapter extends BaseAdapter {
	private List<LeadInfo> dataList;

	public SelectLeadersAdapter(List<LeadInfo> dataList) {
		setDataList(dataList);
	}

	public void replaceDataList(List<LeadInfo> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Adds to the list already set, so one must be set first; it then redraws.
	 */
	public void addDatas(List<LeadInfo> dataList) {
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}
	public void setDataList(List<LeadInfo> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public LeadInfo getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return dataList == null ? 0 : position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		LeadViewHolder lvHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lead_info_item, parent, false);
			lvHolder = new LeadViewHolder();
			lvHolder.LeadNO = (TextView) convertView.findViewById(R.id.tv_lead_no);
			lvHolder.leadName = (TextView) convertView.findViewById(R.id.tv_lead_name);
			lvHolder.leadDept = (TextView) convertView.findViewById(R.id.tv_lead_dept);
			lvHolder.leadPosition = (TextView) convertView.findViewById(R.id.tv_lead_position);
			lvHolder.ivSelectFalg = (ImageView) convertView.findViewById(R.id.iv_select_item);
			convertView.setTag(lvHolder);
		} else {
			lvHolder = (LeadViewHolder) convertView.getTag();
		}
		final LeadInfo leadInfo = getItem(position);
		// Empty or null fields clear the view's text.
		if (leadInfo.getSubmit_lead_no() != null && !"".equals(leadInfo.getSubmit_lead_no())) {
			lvHolder.LeadNO.setText(leadInfo.getSubmit_lead_no());
		} else {
			lvHolder.LeadNO.setText("");
		}
		if (leadInfo.getSubmit_lead_name() != null && !"".equals(leadInfo.getSubmit_lead_name())) {
			// Name and department get a leading "-", so number "01", name "A" and department "B"
			// read "01", "-A" and "-B" in their own views.
			lvHolder.leadName.setText("-" + leadInfo.getSubmit_lead_name());
		} else {
			lvHolder.leadName.setText("");
		}
		if (leadInfo.getSubmit_lead_dept_name() != null && !"".equals(leadInfo.getSubmit_lead_dept_name())) {
			lvHolder.leadDept.setText("-" + leadInfo.getSubmit_lead_dept_name());
		} else {
			lvHolder.leadDept.setText("");
		}
		if (leadInfo.getPos_name() != null && !"".equals(leadInfo.getPos_name())) {
			lvHolder.leadPosition.setText(leadInfo.getPos_name());
		} else {
			lvHolder.leadPosition.setText("");
		}
		// "N" hides the tick with INVISIBLE, which keeps its space in the layout; any other flag,
		// null included, shows it.
		lvHolder.ivSelectFalg.setVisibility("N".equals(leadInfo.getFlag()) ? View.INVISIBLE : View.VISIBLE);
		// Final copy so the click listener can reach the holder of this bind.
		final LeadViewHolder holder = lvHolder;
		// Replaced on every bind, so a reused row always toggles the item it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(leadInfo.getSubmit_lead_no().equals(Utils.getUserId(parent.getContext()))){
					Toast.makeText(parent.getContext(),"不能呈报给自己！",Toast.LENGTH_SHORT).show();
				}else{
					// Toggle: "N" becomes "Y" and anything else becomes "N"; a null flag shows the
					// tick at first and the first tap hides it.
					if("N".equals(leadInfo.getFlag())){
						leadInfo.setFlag("Y");
					}else{
						leadInfo.setFlag("N");
					}
					// Updates only this row's tick directly; other rows are not redrawn.
					holder.ivSelectFalg.setVisibility("N".equals(leadInfo.getFlag()) ? View.INVISIBLE : View.VISIBLE);
				}
			}
		});
		return convertView;
	}

	class LeadViewHolder {
		TextView LeadNO;
		TextView leadName;
		TextView leadDept;
		TextView leadPosition;
		ImageView ivSelectFalg;
	}
}
