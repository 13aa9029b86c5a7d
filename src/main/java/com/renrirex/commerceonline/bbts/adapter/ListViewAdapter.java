/*
 * Builds one report_item_statementsapprove row for each Statements item, showing its picture, its
 * unread count and its name. It inflates a new view on every getView call and does not use
 * convertView, so no holder or tag is kept.
 */
package com.renrirex.commerceonline.bbts.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.entity.Statements;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class ListViewAdapter extends BaseListAdapter {

	public ListViewAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=mInflater.inflate(
				R .layout.report_item_statementsapprove, null);
		ImageView image = (ImageView) view.findViewById(R.id.statements_ImageView);
		TextView numText = (TextView) view.findViewById(R.id.numText);
		TextView statements_Title=(TextView)view.findViewById(R.id.statements_title);
		Statements b = (Statements) this.dataList.get(position);
		// getmStatementsPic is used as a drawable resource id.
		image.setImageResource(b.getmStatementsPic());
		// Appending "" turns the count into a String; an int passed to setText would be read as a
		// string resource id.
		numText.setText(b.getmUnRead() + "");
		statements_Title.setText(b.getmStatementsName());
		return view;
	}

}
