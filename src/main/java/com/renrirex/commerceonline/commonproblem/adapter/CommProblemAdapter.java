/*
 * Adapts a list of problem entries for a list view. getCount sizes the list, and getView reuses or
 * inflates a platform two-line row, then fills both of its text views from the entry at that
 * position.
 */
package com.renrirex.commerceonline.commonproblem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.commonproblem.entity.CommProblemData;

import java.util.List;

/**
 * Rows of the common problem list: the question over its answer. A null list shows no rows.
 */
public class CommProblemAdapter extends BaseAdapter {

	private Context context;
	private List<CommProblemData> dataList;

	public CommProblemAdapter(Context context, List<CommProblemData> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// getCount guards against null but getItem does not; the list view asks only for positions
		// below the count, so with a null list getItem is not reached.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public CommProblemData getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds both text views, so only a new row is inflated; passing
		// parent with false gives layout params without attaching the row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		CommProblemData data = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(data.getTitle());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(data.getContent());
		return convertView;
	}
}
