/*
 * Binds HomePageItem entries to rows with an icon, a name, an introduction and a message button.
 * Binding writes the chosen display name back into the item and, for the last position, stores the
 * row height in a static field shared by all instances; getItemView builds an unrecycled row
 * through getView.
 */
package com.renrirex.commerceonline.yhyb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.renrirex.commerceonline.yhyb.activity.YhybMsgListAct;

import java.util.List;

/** 我的应用中间部分
 */
public class MyYhybAdapter extends BaseListAdapter {
	public MyYhybAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	public MyYhybAdapter(Context context, List<?> obj) {
		super(context, obj);
	}

	/**
	 * Static, so all instances share one value; it stays 0 until the last position is bound.
	 */
	public static int height = 0;// 默认第一个“我的应用” 的高度是 0

	public class ViewHolder {
		ImageView iv_icon;
		TextView tv_itemName;
		TextView tv_introduce;
		ImageView iv_msg;
		TextView tv_msg_count;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (null == contentView) {
			viewHolder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(R.layout.yhyb_item_myyhyb, null);

			viewHolder.iv_icon = (ImageView) contentView.findViewById(R.id.iv_icon);
			viewHolder.tv_itemName = (TextView) contentView.findViewById(R.id.tv_itemName);
			viewHolder.tv_introduce = (TextView) contentView.findViewById(R.id.tv_introduce);
			viewHolder.iv_msg = (ImageView) contentView.findViewById(R.id.iv_msg);
			viewHolder.tv_msg_count = (TextView) contentView.findViewById(R.id.tv_msg_count);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}

		HomePageItem item = (HomePageItem) dataList.get(position);

		viewHolder.iv_icon.setImageResource(item.getImgId());
		// Exactly "CHN-中国" takes the Chinese user name and any other non-empty abbreviation the
		// English one; an empty abbreviation keeps the item's existing name.
		if (!"".equals(item.getCountryNameAbbr())) {
			String itemName;
			if ("CHN-中国".equals(item.getCountryNameAbbr())) {
				itemName = item.getChineseUserName();
			} else {
				itemName = item.getEnglishUserName();
			}
			item.setItemName(itemName);
		}
		viewHolder.tv_itemName.setText(item.getItemName());
		if ("".equals(item.getIntroduce())) {
			viewHolder.tv_introduce.setVisibility(View.GONE);
		} else {
			viewHolder.tv_introduce.setVisibility(View.VISIBLE);
			viewHolder.tv_introduce.setText(item.getIntroduce());
		}

		// Example: introduction "A" with mark "B" shows "A B"; with an empty introduction the view
		// stays GONE, so " B" is set but hidden.
		if (!"".equals(item.getStratagemMark())) {
			viewHolder.tv_introduce.setText(item.getIntroduce()+" "+item.getStratagemMark());
		}
		
		// 给分割开分组的ListView赋值
		if (position == dataList.size() - 1) {// 假如分组的数据已经遍历到最后一项的时候，将最后那栏控件的高度赋值给静态变量（height）
			height = contentView.getHeight();
		}
		// A new listener is set on every bind and opens YhybMsgListAct whatever the position.
		viewHolder.iv_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				context.startActivity(new Intent(context, YhybMsgListAct.class));
			}
		});

		return contentView;
	}

	/** 提供Item 的View布局,相当于创建一个view 来使用 */
	public View getItemView(int position) {
		// getView never reads its parent argument and inflates with the inherited context, so
		// passing null here is accepted.
		return this.getView(position, null, null);
	}

}
