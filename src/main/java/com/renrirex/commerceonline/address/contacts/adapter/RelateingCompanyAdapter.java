/*
 * Shows each company as a row with its name and a checkbox image. The selected state lives in the
 * CompanyInfo items rather than in the row views, so tapping the image flips the item's flag and
 * the redraw repaints every visible row from the data.
 */
package com.renrirex.commerceonline.address.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.entity.CompanyInfo;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class RelateingCompanyAdapter extends BaseListAdapter {
	public RelateingCompanyAdapter(final Context context, final List<?> dataList) {
		super(context, dataList);
	}

	/**
	 * Holds the two child views of a row so that a recycled row skips the findViewById lookups.
	 */
	public class ViewHolder {
		ImageView iv_relating_company;
		TextView tv_company;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.contacts_relating_company_item, null);
			viewHolder.iv_relating_company = (ImageView) convertView.findViewById(R.id.iv_relating_company);
			viewHolder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The cast assumes every element of the list given to the constructor is a CompanyInfo;
		// any other type throws ClassCastException here.
		final CompanyInfo info = (CompanyInfo) this.dataList.get(position);
		viewHolder.tv_company.setText(info.getName());
		if (info.isSelected()) {
			viewHolder.iv_relating_company.setBackgroundResource(R.drawable.checkbox_on);
		} else {
			viewHolder.iv_relating_company.setBackgroundResource(R.drawable.checkbox_off);
		}
		// A new listener is set on every bind because a recycled row may now show another
		// position; it captures this position's info, so a click toggles the entry the row
		// currently shows.
		viewHolder.iv_relating_company.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (info.isSelected()) {
					info.setSelected(false);
				} else {
					info.setSelected(true);
				}
				// Redrawing runs getView again, which picks checkbox_on or checkbox_off from the
				// updated flag.
				notifyDataSetChanged();
			}
		});

		return convertView;
	}
}
