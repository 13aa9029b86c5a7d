/*
 * Shows a list of sub-items. A subclass fills `subitems` with `BaseSubItem` objects before
 * `findViews`, which finds the container and calls `setSubInfo`. `setSubInfo` renders each item in
 * turn, numbered from 1. Each item becomes a run of rows appended straight into
 * `subiteminfo_layout`. The first row of each run carries a header made from the "subitem" string
 * plus the item number.
 */
package com.renrirex.commerceonline.business.act;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BusinessBaseSubItemActivity extends ComBaseActivity {

	protected LinearLayout subiteminfo_layout;
	protected TextView text_name;
	protected TextView text_info;
	/**
	 * A raw list; `setSubInfo` casts every element to `BaseSubItem`, so any other type throws
	 * `ClassCastException`.
	 */
	protected List subitems = new ArrayList();
	protected TextView txt_num;
	protected LinearLayout subiteminfo_item;
	protected List strList;
	protected Object obj;
	protected BaseSubItem baseSubItem;
	protected TableLayout tl_subitem;

	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		setSubInfo();

	}

	@Override
	protected void setViewsShow() {
	}

	protected void setSubInfo() {
		for (int i = 0; i < subitems.size(); i++) {
			BaseSubItem baseSubItem = (BaseSubItem) subitems.get(i);
			// Item numbers start at 1, so the first header ends in "1".
			makeSubitemInfoView(baseSubItem, i + 1);
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_sub_businessinfo;
	}

	/**
	 * Takes a `View` so it has the shape of a click handler.
	 */
	public void goBack(View v) {
		this.finish();
	}

	protected void makeSubitemInfoView(BaseSubItem baseSubItem, int itemNo) {
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem
				.getSubItemInfoMap();
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0
				|| subitemInfoDataMap == null || subitemInfoDataMap.size() == 0) {
			return;
		}
		// One row per map entry, with `subitemInfoTitles[i]` read for each, so the titles array
		// must be at least as long as the map. A key missing from 0..n-1 yields null text.
		for (int i = 0; i < subitemInfoDataMap.size(); i++) {
			subiteminfo_item = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.subiteminfo_item, null);
			if (i == 0) {
				((TextView) subiteminfo_item.findViewById(R.id.title))
						.setText(getResources().getString(R.string.subitem)
								+ itemNo);
			} else {
				((LinearLayout) subiteminfo_item.findViewById(R.id.title_layout))
						.setVisibility(View.GONE);
			}
			text_name = (TextView) subiteminfo_item
					.findViewById(R.id.text_name);
			text_info = (TextView) subiteminfo_item
					.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			// The last row hides its divider with `INVISIBLE`, which keeps the row height the same
			// as the others.
			if (i == subitemInfoTitles.length - 1) {
				((ImageView) subiteminfo_item.findViewById(R.id.line_imageview))
						.setVisibility(View.INVISIBLE);
			}
			subiteminfo_layout.addView(subiteminfo_item);
		}
	}
}
