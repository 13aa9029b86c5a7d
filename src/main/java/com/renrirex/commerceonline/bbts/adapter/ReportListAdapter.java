/*
 * Shows one row per FourDataInfo item, with its report time in a single text view at size 20.
 * Recycled rows keep a contextView holder as their tag, so the text view is looked up only once
 * per row. setData swaps the backing list.
 */
package com.renrirex.commerceonline.bbts.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.entity.FourDataInfo;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class ReportListAdapter extends BaseListAdapter {

	public ReportListAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		contextView view;
		// 配置适配器
		if (convertView == null) {
			// Only new rows are inflated and tagged; recycled rows go to the else branch.
			convertView = mInflater.inflate(R.layout.report_list_item, null);
			view = new contextView();
			view.tv_report = (TextView) convertView
					.findViewById(R.id.tv_report_time);

			convertView.setTag(view);

		} else {
			view = (contextView) convertView.getTag();
		}
		// Joining with "" turns any report time into text; a null time shows as "null".
		view.tv_report.setText(""
				+ ((FourDataInfo) dataList.get(position)).getReportTime());
		// setTextSize(float) uses scaled pixels, so 20 follows the user's font-size setting.
		view.tv_report.setTextSize((float) 20.0);
		return convertView;
	}

	/**
	 * Replaces the list without notifying observers, so the list shows it only after a refresh.
	 */
	public void setData(List<?> obj) {
		this.dataList = obj;
	}

	static class contextView {
		TextView tv_report;
	}
}
