/*
 * Binds home page items into rows with an icon, a display name and an optional description line,
 * reading them from the dataList and context of BaseListAdapter. The display name is chosen from
 * the country abbreviation and written back onto the item. Binding the last row records its view
 * height in the static height field.
 */
package com.renrirex.commerceonline.navigation.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;

import java.util.List;

public class HomePageListViewAdapter extends BaseListAdapter {
	public HomePageListViewAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	public HomePageListViewAdapter(Context context, List<?> obj) {
		super(context, obj);
	}

	/**
	 * Static, so it is shared by every instance and holds the height of whichever last row was
	 * bound most recently.
	 */
	public static int height = 0;

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		final ViewHolder viewHolder;
		if (contentView == null) {
			viewHolder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(
					R.layout.item_homepage, null);
			viewHolder.iv_icon = (ImageView) contentView
					.findViewById(R.id.iv_icon);
			viewHolder.tv_itemName = (TextView) contentView
					.findViewById(R.id.tv_itemName);
			viewHolder.tv_introduce = (TextView) contentView
					.findViewById(R.id.tv_introduce);

			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		HomePageItem c = (HomePageItem) dataList.get(position);
		viewHolder.iv_icon.setImageResource(c.getImgId());
		// Country "CHN-中国" selects the Chinese name and any other non-empty value the English one;
		// an empty abbreviation keeps the existing item name.
		String itemName = "";
		if (!"".equals(c.getCountryNameAbbr())) {
			if ("CHN-中国".equals(c.getCountryNameAbbr())) {
				itemName = c.getChineseUserName();
			} else {
				itemName = c.getEnglishUserName();
			}
			c.setItemName(itemName);
		}
		viewHolder.tv_itemName.setText(c.getItemName());
		// 当没有公告的时候不显示部分（”"），有公告的时候显示公告内容部分
		if ("".equals(c.getIntroduce())) {
			viewHolder.tv_introduce.setVisibility(View.GONE);
		} else {
			viewHolder.tv_introduce.setVisibility(View.VISIBLE);
			viewHolder.tv_introduce.setText(c.getIntroduce());
		}
		// 如果有角标则显示，且把查看列表时的说明也显示出来
		if (!"".equals(c.getStratagemMark())) {
			// Appending the mark changes only the text; visibility stays as the introduce check
			// above decided.
			viewHolder.tv_introduce.setText(c.getIntroduce() + " "
					+ c.getStratagemMark());
		}

		if (position == dataList.size() - 1) {
			height = contentView.getHeight();
		}
		return contentView;
	}

	/**
	 * Builds an unrecycled row for the position with no parent, running the same binding,
	 * including the height update for the last row.
	 */
	public View getItemView(int position) {
		return getView(position, null, null);
	}

	public class ViewHolder {

		ImageView iv_icon;
		TextView tv_itemName;
		TextView tv_introduce;
	}
}
