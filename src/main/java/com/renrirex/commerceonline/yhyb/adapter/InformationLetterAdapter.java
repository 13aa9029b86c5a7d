/*
 * Shows information-letter records as rows with title, department, end user, date, reporter and
 * two status labels, looking the views up again on each bind since no holder is kept. The first
 * label depends on whether the signed-in user from Utils.getUserId is the letter's reporter, and
 * the row background is then chosen from that label's text.
 */
package com.renrirex.commerceonline.yhyb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.yhyb.entity.InformationAllInfo;

import java.util.List;

public class InformationLetterAdapter extends BaseAdapter {

	private List<InformationAllInfo> dataList;

	public InformationLetterAdapter(List<InformationAllInfo> dataList) {
		setDataList(dataList);
	}

	/**
	 * Swaps the list and redraws; setDataList alone does not notify the view.
	 */
	public void replaceDataList(List<InformationAllInfo> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Appends to the list already set, which must accept additions.
	 */
	public void addDataList(List<InformationAllInfo> dataList) {
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	public void setDataList(List<InformationAllInfo> dataList) {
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
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_letter_item, null, false);
		}
		InformationAllInfo bean = (InformationAllInfo) getItem(position);
		TextView tv_title = (TextView) convertView.findViewById(R.id.title);
		TextView tv_status = (TextView) convertView.findViewById(R.id.status);
		TextView tv_depo = (TextView) convertView.findViewById(R.id.depo);
		TextView tv_end_value = (TextView) convertView.findViewById(R.id.end_value);
		TextView tv_manage_status = (TextView) convertView.findViewById(R.id.manage_status);
		TextView tv_time = (TextView) convertView.findViewById(R.id.time);
		TextView tv_person = (TextView) convertView.findViewById(R.id.person);
		LinearLayout linearlayout = (LinearLayout) convertView.findViewById(R.id.linearlayout);
		// The reporter sees the save state ("10" saved, "20" submitted); others see the read state
		// ("10" unread, "20" read). Any other code leaves the label's earlier text, which on a
		// reused row came from another record.
		if (Utils.getUserId(parent.getContext()).equals(bean.getReport_pers_no())) {
			if (bean.getExpress_status().equals("10")) {
				tv_status.setText("保存");
			} else if (bean.getExpress_status().equals("20")) {
				tv_status.setText("提交");
			}
		} else {
			if (bean.getIf_read().equals("10")) {
				tv_status.setText("未阅");
			} else if (bean.getIf_read().equals("20")) {
				tv_status.setText("已阅");
			}
		}
		// Only "10" means in progress; any other value shows as completed.
		if (bean.getManage_status().equals("10")) {
			tv_manage_status.setText("处理中");
		} else {
			tv_manage_status.setText("已完成");
		}
		// Reads the label set above, so the highlight only applies when a non-reporter has read a
		// letter whose again_put_flag is "1".
		if (tv_status.getText().toString().equals("已阅") && bean.getAgain_put_flag().equals("1")) {
			linearlayout.setBackgroundColor(parent.getResources().getColor(R.color.linearlayout_bg));
		} else {
			linearlayout.setBackgroundColor(parent.getResources().getColor(R.color.white));
		}
		tv_title.setText(bean.getInfo_express_title());
		tv_depo.setText(bean.getReport_dept_name());
		tv_end_value.setText(bean.getEnd_user_value());
		// Keeps the first ten characters, so the date text must be at least ten long.
		tv_time.setText(bean.getInfo_express_date().substring(0, 10));
		tv_person.setText(bean.getReport_pers_name());
		return convertView;
	}
}
