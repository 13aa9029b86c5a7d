/*
 * Builds one report_item_businessmarkapprove row for each Statements item, showing its name and
 * its stock amount. Each call inflates a new view instead of reusing convertView.
 */
package com.renrirex.commerceonline.bbts.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.entity.Statements;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class List_BusinessListViewAdapter extends BaseListAdapter {

	public List_BusinessListViewAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.report_item_businessmarkapprove, null);
		TextView statements_Title = (TextView) view.findViewById(R.id.statements_title);
		Statements b = (Statements) this.dataList.get(position);
		statements_Title.setText(b.getmStatementsName());
		TextView stock_unm = (TextView) view.findViewById(R.id.stock_num);
		// The stock_num view is made visible here, so the row shows it whatever its visibility in
		// the layout.
		stock_unm.setVisibility(View.VISIBLE);
		stock_unm.setText(b.getmStock_unm());
		return view;
	}

}
